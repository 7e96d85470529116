/*
 * Wraps the single-selection layout, whose root is itself a CheckBox. Both getRoot and selection
 * return that same view, so bind does no child lookups.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewSingleSelectionButtonBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox selection;

  private ItemViewSingleSelectionButtonBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox selection) {
    this.rootView = rootView;
    this.selection = selection;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSingleSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSingleSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_single_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSingleSelectionButtonBinding bind(@NonNull View rootView) {
    // There is no findViewById call here to expose a null root. Without this check a null would
    // cast silently and fill the @NonNull fields with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the root is not a CheckBox.
    CheckBox selection = (CheckBox) rootView;

    return new ItemViewSingleSelectionButtonBinding((CheckBox) rootView, selection);
  }
}
