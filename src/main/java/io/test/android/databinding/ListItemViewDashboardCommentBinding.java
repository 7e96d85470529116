/*
 * Wraps the views of the list_item_view_dashboard_comment layout so callers reach them through
 * typed final fields instead of repeated findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id and fails with a NullPointerException naming
 * the first missing id. Otherwise it hands every view to the private constructor, so an instance
 * only exists with all fields set.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemViewDashboardCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatTextView commentTimer;

  @NonNull
  public final TextView commentTitleTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemRootView;

  @NonNull
  public final TextView productNameTv;

  private ListItemViewDashboardCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commentIcon, @NonNull AppCompatTextView commentTimer,
      @NonNull TextView commentTitleTv, @NonNull TextView contentTv,
      @NonNull ConstraintLayout itemRootView, @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.commentTimer = commentTimer;
    this.commentTitleTv = commentTitleTv;
    this.contentTv = contentTv;
    this.itemRootView = itemRootView;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewDashboardCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewDashboardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. The addView below does that only on request, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_view_dashboard_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewDashboardCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.commentIcon;
      AppCompatImageView commentIcon = (AppCompatImageView) rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.commentTimer;
      AppCompatTextView commentTimer = (AppCompatTextView) rootView.findViewById(id);
      if (commentTimer == null) {
        break missingId;
      }

      id = R.id.commentTitleTv;
      TextView commentTitleTv = (TextView) rootView.findViewById(id);
      if (commentTitleTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.contentTv. The root itself is the item
      // container, and the cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout itemRootView = (ConstraintLayout) rootView;

      id = R.id.productNameTv;
      TextView productNameTv = (TextView) rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      return new ListItemViewDashboardCommentBinding((ConstraintLayout) rootView, commentIcon,
          commentTimer, commentTitleTv, contentTv, itemRootView, productNameTv);
    }
    // This is reached only through a break, so id is the first lookup that returned null; a
    // missing contentTv, for example, gives a message ending in id/contentTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
