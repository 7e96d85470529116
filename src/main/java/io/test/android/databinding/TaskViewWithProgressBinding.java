/*
 * Exposes the three child views of the task_view_with_progress layout, a ConstraintLayout holding
 * a title text, a progress bar and a remaining-time text. Inflating and binding an existing view
 * both go through bind, which looks up the children in a fixed order and builds the immutable
 * binding only once all are found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TaskViewWithProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView remainingTimeTv;

  @NonNull
  public final ProgressBar taskProgressBar;

  @NonNull
  public final AppCompatTextView taskTitleTv;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private TaskViewWithProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView remainingTimeTv, @NonNull ProgressBar taskProgressBar,
      @NonNull AppCompatTextView taskTitleTv) {
    this.rootView = rootView;
    this.remainingTimeTv = remainingTimeTv;
    this.taskProgressBar = taskProgressBar;
    this.taskTitleTv = taskTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskViewWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskViewWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root; attaching happens separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.task_view_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskViewWithProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is remainingTimeTv, taskProgressBar, taskTitleTv; if the first two are both
    // missing, the error names remainingTimeTv only.
    missingId: {
      id = R.id.remainingTimeTv;
      AppCompatTextView remainingTimeTv = rootView.findViewById(id);
      if (remainingTimeTv == null) {
        break missingId;
      }

      id = R.id.taskProgressBar;
      ProgressBar taskProgressBar = rootView.findViewById(id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.taskTitleTv;
      AppCompatTextView taskTitleTv = rootView.findViewById(id);
      if (taskTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new TaskViewWithProgressBinding((ConstraintLayout) rootView, remainingTimeTv,
          taskProgressBar, taskTitleTv);
    }
    // Resolves the numeric id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
