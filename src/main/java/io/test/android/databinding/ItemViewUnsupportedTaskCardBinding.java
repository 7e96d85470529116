/*
 * Binds the item_view_unsupported_task_card layout to typed view references. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up seven child views by id
 * and stores them, together with the root, in one holder whose fields never change. Callers that
 * already have an inflated view can call bind directly. The returned fields all point into that
 * single view tree, and a missing child stops binding with a NullPointerException naming the
 * absent id.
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

public final class ItemViewUnsupportedTaskCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionGoToWebBtn;

  @NonNull
  public final AppCompatTextView taskDescriptionTv;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final AppCompatTextView taskSubtitleTv;

  @NonNull
  public final AppCompatTextView taskTimerTv;

  @NonNull
  public final AppCompatTextView taskTitleTv;

  @NonNull
  public final View topBar;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind casts the root view itself
   * for this field instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout unsupportedTaskCard;

  private ItemViewUnsupportedTaskCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionGoToWebBtn, @NonNull AppCompatTextView taskDescriptionTv,
      @NonNull AppCompatImageView taskIcon, @NonNull AppCompatTextView taskSubtitleTv,
      @NonNull AppCompatTextView taskTimerTv, @NonNull AppCompatTextView taskTitleTv,
      @NonNull View topBar, @NonNull ConstraintLayout unsupportedTaskCard) {
    this.rootView = rootView;
    this.actionGoToWebBtn = actionGoToWebBtn;
    this.taskDescriptionTv = taskDescriptionTv;
    this.taskIcon = taskIcon;
    this.taskSubtitleTv = taskSubtitleTv;
    this.taskTimerTv = taskTimerTv;
    this.taskTitleTv = taskTitleTv;
    this.topBar = topBar;
    this.unsupportedTaskCard = unsupportedTaskCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewUnsupportedTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewUnsupportedTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root. Attaching happens separately below, which means attachToParent true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_view_unsupported_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewUnsupportedTaskCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it while id
    // still holds the id that failed. For example, if the button and description are found but the
    // icon is not, id is left as R.id.taskIcon.
    missingId: {
      id = R.id.actionGoToWebBtn;
      AppCompatButton actionGoToWebBtn = rootView.findViewById(id);
      if (actionGoToWebBtn == null) {
        break missingId;
      }

      id = R.id.taskDescriptionTv;
      AppCompatTextView taskDescriptionTv = rootView.findViewById(id);
      if (taskDescriptionTv == null) {
        break missingId;
      }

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

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-id error.
      ConstraintLayout unsupportedTaskCard = (ConstraintLayout) rootView;

      return new ItemViewUnsupportedTaskCardBinding((ConstraintLayout) rootView, actionGoToWebBtn,
          taskDescriptionTv, taskIcon, taskSubtitleTv, taskTimerTv, taskTitleTv, topBar,
          unsupportedTaskCard);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
