/*
 * Binds the activity_bug_submission layout, whose required views are all kept as plain views with
 * no nested bindings. Both inflate methods inflate the layout and pass its root to bind. bind
 * checks each id in turn and builds an immutable instance when all are present; otherwise it
 * throws with the name of the first missing id.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * Only bind calls the private constructor, after every lookup succeeded, so the non-null markings
 * on the fields hold for every instance.
 */
public final class ActivityBugSubmissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bugSubmissionForm;

  @NonNull
  public final Toolbar bugSubmissionToolbar;

  @NonNull
  public final AppCompatImageButton extendTestSession;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final AppCompatImageButton similarBugs;

  @NonNull
  public final AppCompatImageView similarBugsBadge;

  @NonNull
  public final AppCompatImageView testSessionBadge;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * Argument order must match the call in bind; several neighbouring parameters share
   * AppCompatImageButton or AppCompatImageView, so a swap would still compile.
   */
  private ActivityBugSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bugSubmissionForm, @NonNull Toolbar bugSubmissionToolbar,
      @NonNull AppCompatImageButton extendTestSession, @NonNull FrameLayout loadingIndicator,
      @NonNull CoordinatorLayout notificationContainer, @NonNull AppCompatImageButton similarBugs,
      @NonNull AppCompatImageView similarBugsBadge, @NonNull AppCompatImageView testSessionBadge,
      @NonNull AppCompatImageButton toolbarBack, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.bugSubmissionForm = bugSubmissionForm;
    this.bugSubmissionToolbar = bugSubmissionToolbar;
    this.extendTestSession = extendTestSession;
    this.loadingIndicator = loadingIndicator;
    this.notificationContainer = notificationContainer;
    this.similarBugs = similarBugs;
    this.similarBugsBadge = similarBugsBadge;
    this.testSessionBadge = testSessionBadge;
    this.toolbarBack = toolbarBack;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityBugSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityBugSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_bug_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns the first match; a view whose
   * class differs from the declared local type fails with ClassCastException at the typed
   * assignment.
   */
  @NonNull
  public static ActivityBugSubmissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves id naming the failed view; for
      // example, if only similarBugsBadge is absent, id is R.id.similarBugsBadge and the last
      // three lookups never run.
      id = R.id.bugSubmissionForm;
      RecyclerView bugSubmissionForm = rootView.findViewById(id);
      if (bugSubmissionForm == null) {
        break missingId;
      }

      id = R.id.bugSubmissionToolbar;
      Toolbar bugSubmissionToolbar = rootView.findViewById(id);
      if (bugSubmissionToolbar == null) {
        break missingId;
      }

      id = R.id.extendTestSession;
      AppCompatImageButton extendTestSession = rootView.findViewById(id);
      if (extendTestSession == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      FrameLayout loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.similarBugs;
      AppCompatImageButton similarBugs = rootView.findViewById(id);
      if (similarBugs == null) {
        break missingId;
      }

      id = R.id.similarBugsBadge;
      AppCompatImageView similarBugsBadge = rootView.findViewById(id);
      if (similarBugsBadge == null) {
        break missingId;
      }

      id = R.id.testSessionBadge;
      AppCompatImageView testSessionBadge = rootView.findViewById(id);
      if (testSessionBadge == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      AppCompatImageButton toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      TextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ActivityBugSubmissionBinding((ConstraintLayout) rootView, bugSubmissionForm,
          bugSubmissionToolbar, extendTestSession, loadingIndicator, notificationContainer,
          similarBugs, similarBugsBadge, testSessionBadge, toolbarBack, toolbarTitleTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, and the exception means no caller gets a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
