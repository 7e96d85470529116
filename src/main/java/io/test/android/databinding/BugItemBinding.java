/*
 * Binds one bug entry made of a radio button, type icon, name, URL and expand arrow, plus a
 * details section. The details section holds steps and expected and actual results views backed by
 * included sub-layouts. Either inflate overload creates the tree and passes its root to bind. bind
 * finds eleven children in a fixed order, wrapping three of them in nested bindings. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BugItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actualResultsView and expectedResultsView share the ItemViewBugTextBinding type but wrap two
   * separate included subtrees, found under different IDs.
   */
  @NonNull
  public final ItemViewBugTextBinding actualResultsView;

  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final AppCompatTextView bugName;

  @NonNull
  public final ItemViewBugStepsBinding bugSteps;

  @NonNull
  public final AppCompatImageView bugTypeIcon;

  @NonNull
  public final AppCompatTextView bugUrl;

  /**
   * A ConstraintLayout Group, a helper that applies visibility changes to the views it references.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * startLine and endLine are ConstraintLayout guidelines: layout anchors that other views are
   * constrained to.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ItemViewBugTextBinding expectedResultsView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final Guideline startLine;

  private BugItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewBugTextBinding actualResultsView, @NonNull AppCompatImageView arrowDown,
      @NonNull AppCompatTextView bugName, @NonNull ItemViewBugStepsBinding bugSteps,
      @NonNull AppCompatImageView bugTypeIcon, @NonNull AppCompatTextView bugUrl,
      @NonNull Group detailsGroup, @NonNull Guideline endLine,
      @NonNull ItemViewBugTextBinding expectedResultsView,
      @NonNull AppCompatRadioButton radioButton, @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.actualResultsView = actualResultsView;
    this.arrowDown = arrowDown;
    this.bugName = bugName;
    this.bugSteps = bugSteps;
    this.bugTypeIcon = bugTypeIcon;
    this.bugUrl = bugUrl;
    this.detailsGroup = detailsGroup;
    this.endLine = endLine;
    this.expectedResultsView = expectedResultsView;
    this.radioButton = radioButton;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent layout params are applied, but attaching is deferred to addView below. The root is
    // therefore attached before bind checks its children, so a bind failure leaves it in parent.
    View root = inflater.inflate(R.layout.bug_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each lookup a single exit to the error path. A layout missing both
    // bug_name and bug_url reports only bug_name, since it is checked first.
    missingId: {
      View actualResultsView;
      id = R.id.actual_results_view;
      actualResultsView = rootView.findViewById(id);
      if (actualResultsView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; the same binding class is used again for
      // expected_results_view below.
      ItemViewBugTextBinding binding_actualResultsView = ItemViewBugTextBinding.bind(actualResultsView);

      AppCompatImageView arrowDown;
      id = R.id.arrow_down;
      arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      AppCompatTextView bugName;
      id = R.id.bug_name;
      bugName = rootView.findViewById(id);
      if (bugName == null) {
        break missingId;
      }

      View bugSteps;
      id = R.id.bug_steps;
      bugSteps = rootView.findViewById(id);
      if (bugSteps == null) {
        break missingId;
      }
      // bug_steps is looked up as a plain View and then wrapped, so its children are reached
      // through binding_bugSteps.
      ItemViewBugStepsBinding binding_bugSteps = ItemViewBugStepsBinding.bind(bugSteps);

      AppCompatImageView bugTypeIcon;
      id = R.id.bug_type_icon;
      bugTypeIcon = rootView.findViewById(id);
      if (bugTypeIcon == null) {
        break missingId;
      }

      AppCompatTextView bugUrl;
      id = R.id.bug_url;
      bugUrl = rootView.findViewById(id);
      if (bugUrl == null) {
        break missingId;
      }

      Group detailsGroup;
      id = R.id.details_group;
      detailsGroup = rootView.findViewById(id);
      if (detailsGroup == null) {
        break missingId;
      }

      Guideline endLine;
      id = R.id.endLine;
      endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      View expectedResultsView;
      id = R.id.expected_results_view;
      expectedResultsView = rootView.findViewById(id);
      if (expectedResultsView == null) {
        break missingId;
      }
      ItemViewBugTextBinding binding_expectedResultsView = ItemViewBugTextBinding.bind(expectedResultsView);

      // This lookup and the guideline after it run last, so they are reported only when every
      // earlier view is present.
      AppCompatRadioButton radioButton;
      id = R.id.radio_button;
      radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      Guideline startLine;
      id = R.id.startLine;
      startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eleven
      // lookups succeeded.
      return new BugItemBinding((ConstraintLayout) rootView, binding_actualResultsView, arrowDown,
          bugName, binding_bugSteps, bugTypeIcon, bugUrl, detailsGroup, endLine,
          binding_expectedResultsView, radioButton, startLine);
    }
    // Resolves the numeric ID to its resource name so the message reads, for instance, "Missing
    // required view with ID: " plus the package and ":id/radio_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
