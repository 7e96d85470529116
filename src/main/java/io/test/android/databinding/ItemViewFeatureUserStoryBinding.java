/*
 * Binds the feature user-story card: a ConstraintLayout root with two icons, two titles, an action
 * button and three plain views. Those three are held only as View. bind looks up all eight IDs in
 * the order the fields are declared and builds the holder only when every one is present. Both
 * inflate overloads hand their freshly inflated root to bind, so the same checks apply whichever
 * entry point is used.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewFeatureUserStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID passes the lookup. Callers get only
   * View methods on it.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatTextView infoTitleTv;

  @NonNull
  public final View sideBar;

  @NonNull
  public final AppCompatButton storyActionBtn;

  @NonNull
  public final AppCompatImageView storyIcon;

  @NonNull
  public final AppCompatTextView storyTitleTv;

  @NonNull
  public final View topSpacing;

  private ItemViewFeatureUserStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull AppCompatImageView infoIcon,
      @NonNull AppCompatTextView infoTitleTv, @NonNull View sideBar,
      @NonNull AppCompatButton storyActionBtn, @NonNull AppCompatImageView storyIcon,
      @NonNull AppCompatTextView storyTitleTv, @NonNull View topSpacing) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.infoIcon = infoIcon;
    this.infoTitleTv = infoTitleTv;
    this.sideBar = sideBar;
    this.storyActionBtn = storyActionBtn;
    this.storyIcon = storyIcon;
    this.storyTitleTv = storyTitleTv;
    this.topSpacing = topSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFeatureUserStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFeatureUserStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, root is the card's own ConstraintLayout. The optional addView below is
    // what attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_feature_user_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFeatureUserStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // A null result leaves id as R.id.bottomSpace. Because this is the first check, a layout
      // missing every view still reports bottomSpace.
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      // The result is typed by assignment. A view with this ID that is not an AppCompatImageView
      // fails with ClassCastException rather than the missing-view message.
      AppCompatImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoTitleTv;
      AppCompatTextView infoTitleTv = rootView.findViewById(id);
      if (infoTitleTv == null) {
        break missingId;
      }

      id = R.id.sideBar;
      View sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.storyActionBtn;
      // storyActionBtn must be an AppCompatButton. Any other class under this ID fails the
      // assignment cast the same way.
      AppCompatButton storyActionBtn = rootView.findViewById(id);
      if (storyActionBtn == null) {
        break missingId;
      }

      id = R.id.storyIcon;
      AppCompatImageView storyIcon = rootView.findViewById(id);
      if (storyIcon == null) {
        break missingId;
      }

      id = R.id.storyTitleTv;
      AppCompatTextView storyTitleTv = rootView.findViewById(id);
      if (storyTitleTv == null) {
        break missingId;
      }

      // Last lookup. When only topSpacing is absent, all seven earlier views have been found and
      // are discarded when the break runs.
      id = R.id.topSpacing;
      View topSpacing = rootView.findViewById(id);
      if (topSpacing == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. Three View parameters, two image views and
      // two text views share types, so a swap would compile but mislabel the fields.
      return new ItemViewFeatureUserStoryBinding((ConstraintLayout) rootView, bottomSpace, infoIcon,
          infoTitleTv, sideBar, storyActionBtn, storyIcon, storyTitleTv, topSpacing);
    }
    // The full resource name for the ID that failed is fetched only on this error path. Successful
    // binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
