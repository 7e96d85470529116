/*
 * Wraps a layout whose root view is itself the bug-type image, so getRoot() and bugTypeIcon return
 * the same object. Callers either inflate the layout, which then binds it, or pass an already
 * inflated view straight to bind.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBugTypeIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView bugTypeIcon;

  private ItemViewBugTypeIconBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView bugTypeIcon) {
    this.rootView = rootView;
    this.bugTypeIcon = bugTypeIcon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugTypeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugTypeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Adding to the parent happens below, and only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_view_bug_type_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugTypeIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done because the root is the icon. A root of any other type fails here with
    // ClassCastException.
    AppCompatImageView bugTypeIcon = (AppCompatImageView) rootView;

    return new ItemViewBugTypeIconBinding((AppCompatImageView) rootView, bugTypeIcon);
  }
}
