/*
 * Wraps the item_view_bug_submit layout, whose root view is itself the submit button. The inflate
 * overloads inflate the layout and hand the root to bind. Because there are no children, bind does
 * no ID lookups: it checks for null and casts the root to AppCompatButton.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBugSubmitBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton submitBugBtn;

  private ItemViewBugSubmitBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton submitBugBtn) {
    this.rootView = rootView;
    this.submitBugBtn = submitBugBtn;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the button root rather than the parent.
    View root = inflater.inflate(R.layout.item_view_bug_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugSubmitBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception whose message is just rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so getRoot and submitBugBtn return the same object; a root of
    // another type throws ClassCastException here.
    AppCompatButton submitBugBtn = (AppCompatButton) rootView;

    return new ItemViewBugSubmitBinding((AppCompatButton) rootView, submitBugBtn);
  }
}
