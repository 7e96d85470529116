/*
 * Binds the test-invitation feature row layout to typed fields. inflate inflates
 * R.layout.item_view_test_invitation_feature and passes the root to bind. bind looks up seven
 * child views by ID in alphabetical order and keeps them with the ConstraintLayout root. A missing
 * child ends binding with a NullPointerException naming the first absent ID.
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

public final class ItemViewTestInvitationFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView featureArrow;

  @NonNull
  public final AppCompatImageView featureIcon;

  @NonNull
  public final AppCompatTextView featureTitle;

  /**
   * Kept as plain View, so the layout may use any view type for this ID.
   */
  @NonNull
  public final View readConfirmationIndicator;

  @NonNull
  public final AppCompatTextView submittedBugsTv;

  /**
   * Also a plain View with no cast; bind only requires that it exists.
   */
  @NonNull
  public final View titleSpace;

  @NonNull
  public final AppCompatTextView userStoriesTv;

  private ItemViewTestInvitationFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView featureArrow, @NonNull AppCompatImageView featureIcon,
      @NonNull AppCompatTextView featureTitle, @NonNull View readConfirmationIndicator,
      @NonNull AppCompatTextView submittedBugsTv, @NonNull View titleSpace,
      @NonNull AppCompatTextView userStoriesTv) {
    this.rootView = rootView;
    this.featureArrow = featureArrow;
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
    this.readConfirmationIndicator = readConfirmationIndicator;
    this.submittedBugsTv = submittedBugsTv;
    this.titleSpace = titleSpace;
    this.userStoriesTv = userStoriesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTestInvitationFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTestInvitationFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout params. It is attached by addView
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_test_invitation_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTestInvitationFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks past the return while id keeps the failing ID. Lookups stop at the
    // first gap. For example, if featureTitle is missing, id is R.id.featureTitle and the four
    // later IDs are skipped.
    missingId: {
      id = R.id.featureArrow;
      AppCompatImageView featureArrow = (AppCompatImageView) rootView.findViewById(id);
      if (featureArrow == null) {
        break missingId;
      }

      id = R.id.featureIcon;
      AppCompatImageView featureIcon = (AppCompatImageView) rootView.findViewById(id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      AppCompatTextView featureTitle = (AppCompatTextView) rootView.findViewById(id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.readConfirmationIndicator;
      // Not cast, so only absence can fail this step; a different view type does not.
      View readConfirmationIndicator = rootView.findViewById(id);
      if (readConfirmationIndicator == null) {
        break missingId;
      }

      id = R.id.submittedBugsTv;
      // The cast throws ClassCastException if this ID refers to a view that is not an
      // AppCompatTextView.
      AppCompatTextView submittedBugsTv = (AppCompatTextView) rootView.findViewById(id);
      if (submittedBugsTv == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      View titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.userStoriesTv;
      AppCompatTextView userStoriesTv = (AppCompatTextView) rootView.findViewById(id);
      if (userStoriesTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // rather than the missing-ID exception.
      return new ItemViewTestInvitationFeatureBinding((ConstraintLayout) rootView, featureArrow,
          featureIcon, featureTitle, readConfirmationIndicator, submittedBugsTv, titleSpace,
          userStoriesTv);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
