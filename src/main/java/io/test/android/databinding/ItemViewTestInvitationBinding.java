/*
 * Binds the test-invitation card layout, with eighteen child fields, to typed references. inflate
 * inflates R.layout.item_view_test_invitation and hands the root to bind. bind searches each ID in
 * alphabetical field order, and treats the root itself as invitationRootView rather than searching
 * for it. The first absent ID aborts binding with a NullPointerException that names it. Callers
 * read the public fields directly; the private root is reached only through getRoot.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewTestInvitationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton acceptInvitation;

  /**
   * Typed as plain View, so any view type with this ID is accepted, with no cast that could fail.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView bugCountTv;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView coverageTv;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final TextView deviceMatcherTv;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Holds the root CardView itself, so it and getRoot refer to the same object.
   */
  @NonNull
  public final CardView invitationRootView;

  @NonNull
  public final TextView pricingTv;

  @NonNull
  public final AppCompatImageButton rejectInvitation;

  @NonNull
  public final ProgressBar remainingTimeProgress;

  @NonNull
  public final TextView teamLeaderTv;

  @NonNull
  public final TextView testNameTv;

  /**
   * Like bottomBar and topBar, kept as a plain View because only its presence is required.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView userStoryTv;

  private ItemViewTestInvitationBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton acceptInvitation, @NonNull View bottomBar,
      @NonNull TextView bugCountTv, @NonNull AppCompatImageView companyLogo,
      @NonNull TextView companyNameTv, @NonNull TextView coverageTv,
      @NonNull AppCompatImageView deviceIcon, @NonNull TextView deviceMatcherTv,
      @NonNull TextView deviceNameTv, @NonNull CardView invitationRootView,
      @NonNull TextView pricingTv, @NonNull AppCompatImageButton rejectInvitation,
      @NonNull ProgressBar remainingTimeProgress, @NonNull TextView teamLeaderTv,
      @NonNull TextView testNameTv, @NonNull View titleDivider, @NonNull View topBar,
      @NonNull TextView userStoryTv) {
    this.rootView = rootView;
    this.acceptInvitation = acceptInvitation;
    this.bottomBar = bottomBar;
    this.bugCountTv = bugCountTv;
    this.companyLogo = companyLogo;
    this.companyNameTv = companyNameTv;
    this.coverageTv = coverageTv;
    this.deviceIcon = deviceIcon;
    this.deviceMatcherTv = deviceMatcherTv;
    this.deviceNameTv = deviceNameTv;
    this.invitationRootView = invitationRootView;
    this.pricingTv = pricingTv;
    this.rejectInvitation = rejectInvitation;
    this.remainingTimeProgress = remainingTimeProgress;
    this.teamLeaderTv = teamLeaderTv;
    this.testNameTv = testNameTv;
    this.titleDivider = titleDivider;
    this.topBar = topBar;
    this.userStoryTv = userStoryTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTestInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTestInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds fitting layout params. Attaching happens
    // below, and only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_view_test_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTestInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block, and id keeps the failing ID.
    // Searches run in a fixed order, so only the first missing view is reported. For example, if
    // both coverageTv and pricingTv are absent, the message names coverageTv, and pricingTv is
    // never searched.
    missingId: {
      id = R.id.acceptInvitation;
      AppCompatButton acceptInvitation = (AppCompatButton) rootView.findViewById(id);
      if (acceptInvitation == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      // This result is not cast, so any view type with this ID passes; only a missing view
      // triggers the break.
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bugCountTv;
      TextView bugCountTv = (TextView) rootView.findViewById(id);
      if (bugCountTv == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      AppCompatImageView companyLogo = (AppCompatImageView) rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyNameTv;
      TextView companyNameTv = (TextView) rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.coverageTv;
      TextView coverageTv = (TextView) rootView.findViewById(id);
      if (coverageTv == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = (AppCompatImageView) rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceMatcherTv;
      TextView deviceMatcherTv = (TextView) rootView.findViewById(id);
      if (deviceMatcherTv == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = (TextView) rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup, so it cannot trigger the missing-ID exit. A
      // root that is not a CardView throws ClassCastException here.
      CardView invitationRootView = (CardView) rootView;

      id = R.id.pricingTv;
      TextView pricingTv = (TextView) rootView.findViewById(id);
      if (pricingTv == null) {
        break missingId;
      }

      id = R.id.rejectInvitation;
      // The cast throws ClassCastException if the view under this ID is not an
      // AppCompatImageButton.
      AppCompatImageButton rejectInvitation = (AppCompatImageButton) rootView.findViewById(id);
      if (rejectInvitation == null) {
        break missingId;
      }

      id = R.id.remainingTimeProgress;
      ProgressBar remainingTimeProgress = (ProgressBar) rootView.findViewById(id);
      if (remainingTimeProgress == null) {
        break missingId;
      }

      id = R.id.teamLeaderTv;
      TextView teamLeaderTv = (TextView) rootView.findViewById(id);
      if (teamLeaderTv == null) {
        break missingId;
      }

      id = R.id.testNameTv;
      TextView testNameTv = (TextView) rootView.findViewById(id);
      if (testNameTv == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.userStoryTv;
      TextView userStoryTv = (TextView) rootView.findViewById(id);
      if (userStoryTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Since many are TextView or
      // View, swapping two of the same type would still compile but bind the wrong views.
      return new ItemViewTestInvitationBinding((CardView) rootView, acceptInvitation, bottomBar,
          bugCountTv, companyLogo, companyNameTv, coverageTv, deviceIcon, deviceMatcherTv,
          deviceNameTv, invitationRootView, pricingTv, rejectInvitation, remainingTimeProgress,
          teamLeaderTv, testNameTv, titleDivider, topBar, userStoryTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
