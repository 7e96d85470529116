/*
 * Binds the search_layout layout, which has a Material TextInputLayout, a TextInputEditText named
 * searchEditText and an AppCompatImageView named clearSearch under a ConstraintLayout root. Both
 * inflate methods end in bind. bind finds clearSearch, searchEditText and searchTextInput in that
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.test.android.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearch;

  /**
   * searchEditText and searchTextInput are separate lookups. Because findViewById searches
   * descendants, the edit text is found whether or not it is nested inside the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInput;

  private SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearSearch, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchTextInput) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.searchEditText = searchEditText;
    this.searchTextInput = searchTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.clearSearch;
      AppCompatImageView clearSearch = (AppCompatImageView) rootView.findViewById(id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // The cast requires the Material TextInputEditText, so a plain EditText with this id throws
      // ClassCastException instead of the missing-view error.
      TextInputEditText searchEditText = (TextInputEditText) rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchTextInput;
      TextInputLayout searchTextInput = (TextInputLayout) rootView.findViewById(id);
      if (searchTextInput == null) {
        break missingId;
      }

      return new SearchLayoutBinding((ConstraintLayout) rootView, clearSearch, searchEditText,
          searchTextInput);
    }
    // When clearSearch is missing, id is still R.id.clearSearch because the later assignments
    // never ran. The message therefore names clearSearch even if the other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
