/*
 * Binds the views of the item_view_accepted_test layout to typed, non-null fields so callers can
 * use them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by ID, checks that it exists, and hands all of them
 * to the private constructor. Callers that already hold an inflated row can call bind directly. A
 * binding is only created once every view has been found; any missing view ends in an exception
 * instead of a partly filled object.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewAcceptedTestBinding implements ViewBinding {
  /**
   * Holds the same object as acceptedTestInvitationCard, because bind uses the root view for both;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout acceptedTestInvitationCard;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final AppCompatTextView companyNameTv;

  @NonNull
  public final ProgressBar remainingTimeProgress;

  @NonNull
  public final AppCompatTextView subTitleTv;

  @NonNull
  public final AppCompatTextView taskTimerTv;

  @NonNull
  public final AppCompatTextView testTitleTv;

  private ItemViewAcceptedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acceptedTestInvitationCard, @NonNull AppCompatImageView companyLogo,
      @NonNull AppCompatTextView companyNameTv, @NonNull ProgressBar remainingTimeProgress,
      @NonNull AppCompatTextView subTitleTv, @NonNull AppCompatTextView taskTimerTv,
      @NonNull AppCompatTextView testTitleTv) {
    this.rootView = rootView;
    this.acceptedTestInvitationCard = acceptedTestInvitationCard;
    this.companyLogo = companyLogo;
    this.companyNameTv = companyNameTv;
    this.remainingTimeProgress = remainingTimeProgress;
    this.subTitleTv = subTitleTv;
    this.taskTimerTv = taskTimerTv;
    this.testTitleTv = testTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAcceptedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAcceptedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without attaching the view. Attaching then happens by hand only when asked, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_accepted_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAcceptedTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below, with id still
    // set to the ID that was not found. Lookups run in field order, so if several views are
    // absent, the first one in this order is reported.
    missingId: {
      // The root itself serves as the card, so this cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout acceptedTestInvitationCard = (ConstraintLayout) rootView;

      id = R.id.company_logo;
      // findViewById searches the root and its descendants, and the generic result is cast on
      // assignment, so a view with this ID but another type fails with ClassCastException.
      AppCompatImageView companyLogo = rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      AppCompatTextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.remaining_time_progress;
      ProgressBar remainingTimeProgress = rootView.findViewById(id);
      if (remainingTimeProgress == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      AppCompatTextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.taskTimerTv;
      AppCompatTextView taskTimerTv = rootView.findViewById(id);
      if (taskTimerTv == null) {
        break missingId;
      }

      id = R.id.testTitleTv;
      AppCompatTextView testTitleTv = rootView.findViewById(id);
      if (testTitleTv == null) {
        break missingId;
      }

      return new ItemViewAcceptedTestBinding((ConstraintLayout) rootView,
          acceptedTestInvitationCard, companyLogo, companyNameTv, remainingTimeProgress, subTitleTv,
          taskTimerTv, testTitleTv);
    }
    // getResourceName returns the full package:type/entry name, so a missing logo is reported by a
    // name ending in id/company_logo rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
