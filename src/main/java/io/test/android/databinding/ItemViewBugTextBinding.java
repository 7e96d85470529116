/*
 * Binds the item_view_bug_text layout into a holder with two text views, for details and title,
 * and a line view, all under a LinearLayoutCompat root. The inflate overloads inflate the layout
 * and delegate to bind. bind finds the children in the order bugFieldDetailsTv, bugFieldTitleTv,
 * lineView. It returns the holder when all three exist and otherwise throws, naming the first ID
 * not found.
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

public final class ItemViewBugTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bugFieldDetailsTv;

  @NonNull
  public final AppCompatTextView bugFieldTitleTv;

  @NonNull
  public final View lineView;

  private ItemViewBugTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bugFieldDetailsTv, @NonNull AppCompatTextView bugFieldTitleTv,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.bugFieldDetailsTv = bugFieldDetailsTv;
    this.bugFieldTitleTv = bugFieldTitleTv;
    this.lineView = lineView;
  }

  /**
   * Exposes the root with its concrete LinearLayoutCompat type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root, and the parent is used only to build
    // its layout params.
    View root = inflater.inflate(R.layout.item_view_bug_text, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugTextBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed. For example, if both text views are found
    // but lineView is missing, id equals R.id.lineView and the message names lineView.
    missingId: {
      id = R.id.bugFieldDetailsTv;
      AppCompatTextView bugFieldDetailsTv = rootView.findViewById(id);
      if (bugFieldDetailsTv == null) {
        break missingId;
      }

      id = R.id.bugFieldTitleTv;
      AppCompatTextView bugFieldTitleTv = rootView.findViewById(id);
      if (bugFieldTitleTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException even after
      // every child was found.
      return new ItemViewBugTextBinding((LinearLayoutCompat) rootView, bugFieldDetailsTv,
          bugFieldTitleTv, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
