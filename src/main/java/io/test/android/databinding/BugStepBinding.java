/*
 * Binds the bug_step layout, a LinearLayout holding two TextViews, to typed fields. Either inflate
 * overload inflates the layout and hands its root to bind, which looks up each child by ID and
 * builds the binding. bind can also wrap a view that was inflated elsewhere. Callers reach the row
 * through getRoot and the two public fields, all of which are final and set once in the private
 * constructor.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BugStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bugStepBullet;

  @NonNull
  public final TextView bugStepContent;

  private BugStepBinding(@NonNull LinearLayout rootView, @NonNull TextView bugStepBullet,
      @NonNull TextView bugStepContent) {
    this.rootView = rootView;
    this.bugStepBullet = bugStepBullet;
    this.bugStepContent = bugStepContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BugStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is done separately below. The parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bug_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugStepBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.bug_step_bullet;
      TextView bugStepBullet = rootView.findViewById(id);
      if (bugStepBullet == null) {
        break missingId;
      }

      id = R.id.bug_step_content;
      TextView bugStepContent = rootView.findViewById(id);
      if (bugStepContent == null) {
        break missingId;
      }

      return new BugStepBinding((LinearLayout) rootView, bugStepBullet, bugStepContent);
    }
    // id still holds the lookup that failed. If the bullet is found but bug_step_content is not,
    // the message names the content ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
