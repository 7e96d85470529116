/*
 * Gives typed access to the task_view_without_progress layout, a LinearLayoutCompat root with an
 * action button, a status text and a title text. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent and hand the root to bind. bind resolves each child by
 * id and either returns the binding or throws, naming the first missing view.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TaskViewWithoutProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * findViewById is generic, so the assignment in bind casts without a check, and any other widget
   * type under this id fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatButton taskActionBtn;

  @NonNull
  public final AppCompatTextView taskStatusTv;

  @NonNull
  public final AppCompatTextView taskTitleTv;

  private TaskViewWithoutProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton taskActionBtn, @NonNull AppCompatTextView taskStatusTv,
      @NonNull AppCompatTextView taskTitleTv) {
    this.rootView = rootView;
    this.taskActionBtn = taskActionBtn;
    this.taskStatusTv = taskStatusTv;
    this.taskTitleTv = taskTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskViewWithoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskViewWithoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since the attach branch calls
    // parent.addView without a check.
    View root = inflater.inflate(R.layout.task_view_without_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskViewWithoutProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run taskActionBtn, taskStatusTv, taskTitleTv; the first null stops the lookup and
    // leaves id set to that view's id.
    missingId: {
      id = R.id.taskActionBtn;
      AppCompatButton taskActionBtn = rootView.findViewById(id);
      if (taskActionBtn == null) {
        break missingId;
      }

      id = R.id.taskStatusTv;
      AppCompatTextView taskStatusTv = rootView.findViewById(id);
      if (taskStatusTv == null) {
        break missingId;
      }

      id = R.id.taskTitleTv;
      AppCompatTextView taskTitleTv = rootView.findViewById(id);
      if (taskTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new TaskViewWithoutProgressBinding((LinearLayoutCompat) rootView, taskActionBtn,
          taskStatusTv, taskTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
