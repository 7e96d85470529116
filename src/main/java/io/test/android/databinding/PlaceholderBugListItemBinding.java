/*
 * Wraps the placeholder_bug_list_item layout, a ConstraintLayout with no child views bound, so the
 * binding carries only its root. Both inflate methods end in bind, which rejects null and casts
 * the root.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class PlaceholderBugListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlaceholderBugListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBugListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBugListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.placeholder_bug_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBugListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. There are no ids to check, so no
    // missing-view error can occur.
    return new PlaceholderBugListItemBinding((ConstraintLayout) rootView);
  }
}
