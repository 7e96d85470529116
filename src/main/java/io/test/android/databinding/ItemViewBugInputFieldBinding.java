/*
 * Binds the item_view_bug_input_field layout to a holder with a title text view and a
 * TextInputContainer input field under a LinearLayoutCompat root. The inflate methods produce the
 * layout and pass its root to bind. bind resolves bugInputFieldTitleTv and then inputField by ID.
 * If either is missing it throws, naming that ID; otherwise it returns the holder with both final
 * fields set.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.views.TextInputContainer;

public final class ItemViewBugInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bugInputFieldTitleTv;

  @NonNull
  public final TextInputContainer inputField;

  private ItemViewBugInputFieldBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bugInputFieldTitleTv, @NonNull TextInputContainer inputField) {
    this.rootView = rootView;
    this.bugInputFieldTitleTv = bugInputFieldTitleTv;
    this.inputField = inputField;
  }

  /**
   * The root keeps its LinearLayoutCompat type here, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root instead of the parent, and the
    // parent contributes only layout params.
    View root = inflater.inflate(R.layout.item_view_bug_input_field, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. For example, when the title exists but inputField
    // does not, the exception reports inputField's resource name.
    missingId: {
      id = R.id.bugInputFieldTitleTv;
      AppCompatTextView bugInputFieldTitleTv = rootView.findViewById(id);
      if (bugInputFieldTitleTv == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputContainer inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new ItemViewBugInputFieldBinding((LinearLayoutCompat) rootView, bugInputFieldTitleTv,
          inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
