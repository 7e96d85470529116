/*
 * Binds the views of the item_view_active_task_bug layout to typed fields. The inflate overloads
 * create the view tree and delegate to bind. bind resolves each child by ID in a fixed order and
 * builds the binding only when all of them are present; otherwise it throws with the name of the
 * missing ID.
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

public final class ItemViewActiveTaskBugBinding implements ViewBinding {
  /**
   * Holds the same view as bugFixConfirmationCard, since the layout's root is that card.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bugFixConfirmationCard;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final AppCompatTextView taskSubtitleTv;

  @NonNull
  public final AppCompatTextView taskTimerTv;

  @NonNull
  public final AppCompatTextView taskTitleTv;

  @NonNull
  public final AppCompatTextView taskTypeTv;

  private ItemViewActiveTaskBugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bugFixConfirmationCard, @NonNull AppCompatImageView taskIcon,
      @NonNull AppCompatTextView taskSubtitleTv, @NonNull AppCompatTextView taskTimerTv,
      @NonNull AppCompatTextView taskTitleTv, @NonNull AppCompatTextView taskTypeTv) {
    this.rootView = rootView;
    this.bugFixConfirmationCard = bugFixConfirmationCard;
    this.taskIcon = taskIcon;
    this.taskSubtitleTv = taskSubtitleTv;
    this.taskTimerTv = taskTimerTv;
    this.taskTitleTv = taskTitleTv;
    this.taskTypeTv = taskTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewActiveTaskBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewActiveTaskBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_active_task_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewActiveTaskBugBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, where id still names the view that was
    // missing. When several views are absent, the earliest in this order (icon, subtitle, timer,
    // title, type) is the one reported.
    missingId: {
      // The card is the root view itself, not a child, so it needs no lookup and cannot be
      // missing; a root of another type fails this cast.
      ConstraintLayout bugFixConfirmationCard = (ConstraintLayout) rootView;

      id = R.id.taskIcon;
      AppCompatImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.taskSubtitleTv;
      AppCompatTextView taskSubtitleTv = rootView.findViewById(id);
      if (taskSubtitleTv == null) {
        break missingId;
      }

      id = R.id.taskTimerTv;
      AppCompatTextView taskTimerTv = rootView.findViewById(id);
      if (taskTimerTv == null) {
        break missingId;
      }

      id = R.id.taskTitleTv;
      AppCompatTextView taskTitleTv = rootView.findViewById(id);
      if (taskTitleTv == null) {
        break missingId;
      }

      id = R.id.taskTypeTv;
      AppCompatTextView taskTypeTv = rootView.findViewById(id);
      if (taskTypeTv == null) {
        break missingId;
      }

      return new ItemViewActiveTaskBugBinding((ConstraintLayout) rootView, bugFixConfirmationCard,
          taskIcon, taskSubtitleTv, taskTimerTv, taskTitleTv, taskTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to handle it; it surfaces as
    // a crash if the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
