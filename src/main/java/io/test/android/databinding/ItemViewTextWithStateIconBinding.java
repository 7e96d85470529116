/*
 * Binds the text-with-state-icon item layout to typed fields. inflate inflates
 * R.layout.item_view_text_with_state_icon and hands the root to bind. bind finds the title text,
 * the state icon, the status details text and the divider by ID, in that order, and stores them
 * with the ConstraintLayout root. Any missing ID stops binding with a NullPointerException that
 * names the first one not found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewTextWithStateIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  @NonNull
  public final AppCompatImageView stateIconView;

  @NonNull
  public final AppCompatTextView statusDetailsTv;

  /**
   * Plain View, since only its presence is needed; no type cast is applied to it.
   */
  @NonNull
  public final View titleDivider;

  private ItemViewTextWithStateIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemTitleTv, @NonNull AppCompatImageView stateIconView,
      @NonNull AppCompatTextView statusDetailsTv, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
    this.stateIconView = stateIconView;
    this.statusDetailsTv = statusDetailsTv;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTextWithStateIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTextWithStateIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is added to it just when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_text_with_state_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTextWithStateIconBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, and id still holds the ID searched last. For
    // example, with statusDetailsTv absent, id is R.id.statusDetailsTv and titleDivider is never
    // searched.
    missingId: {
      id = R.id.itemTitleTv;
      AppCompatTextView itemTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.stateIconView;
      AppCompatImageView stateIconView = (AppCompatImageView) rootView.findViewById(id);
      if (stateIconView == null) {
        break missingId;
      }

      id = R.id.statusDetailsTv;
      AppCompatTextView statusDetailsTv = (AppCompatTextView) rootView.findViewById(id);
      if (statusDetailsTv == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      // This result is not cast, so any view type with this ID satisfies the check.
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemViewTextWithStateIconBinding((ConstraintLayout) rootView, itemTitleTv,
          stateIconView, statusDetailsTv, titleDivider);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
