/*
 * Exposes the children of the fragment_invite_friend layout, a ScrollView root, as non-null typed
 * fields: ten AppCompatTextViews, a CoordinatorLayout and a plain View. Both inflate overloads end
 * in bind, which checks each id in field order and breaks out at the first one findViewById cannot
 * resolve. Only when all twelve lookups succeed does bind call the private constructor. A failed
 * lookup becomes a NullPointerException carrying the resource name of that id.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class FragmentInviteFriendBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot hands it back typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView inviteLink;

  @NonNull
  public final AppCompatTextView inviteTestersDescription;

  @NonNull
  public final AppCompatTextView inviteTestersTitle;

  @NonNull
  public final AppCompatTextView metRequirementsTitle;

  @NonNull
  public final AppCompatTextView metRequirementsValue;

  @NonNull
  public final AppCompatTextView moneyEarnedTitle;

  @NonNull
  public final AppCompatTextView moneyEarnedValue;

  /**
   * Bound as a CoordinatorLayout, so a different widget at this id fails the implicit cast in bind
   * instead of reaching the null check.
   */
  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final AppCompatTextView shareLink;

  @NonNull
  public final AppCompatTextView signedUpTitle;

  @NonNull
  public final AppCompatTextView signedUpValue;

  /**
   * Found at R.id.view and kept as a plain View, so its lookup involves no narrowing cast.
   */
  @NonNull
  public final View view;

  private FragmentInviteFriendBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView inviteLink, @NonNull AppCompatTextView inviteTestersDescription,
      @NonNull AppCompatTextView inviteTestersTitle,
      @NonNull AppCompatTextView metRequirementsTitle,
      @NonNull AppCompatTextView metRequirementsValue,
      @NonNull AppCompatTextView moneyEarnedTitle, @NonNull AppCompatTextView moneyEarnedValue,
      @NonNull CoordinatorLayout notificationContainer, @NonNull AppCompatTextView shareLink,
      @NonNull AppCompatTextView signedUpTitle, @NonNull AppCompatTextView signedUpValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.inviteLink = inviteLink;
    this.inviteTestersDescription = inviteTestersDescription;
    this.inviteTestersTitle = inviteTestersTitle;
    this.metRequirementsTitle = metRequirementsTitle;
    this.metRequirementsValue = metRequirementsValue;
    this.moneyEarnedTitle = moneyEarnedTitle;
    this.moneyEarnedValue = moneyEarnedValue;
    this.notificationContainer = notificationContainer;
    this.shareLink = shareLink;
    this.signedUpTitle = signedUpTitle;
    this.signedUpValue = signedUpValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself; parent only supplies LayoutParams, and addView
    // below attaches when asked, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree containing these ids, such as one inflated elsewhere, but its root must
   * be a ScrollView for the final cast.
   */
  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both shareLink and signedUpValue reports
      // shareLink: the block breaks at the first null while id still holds that id.
      id = R.id.inviteLink;
      AppCompatTextView inviteLink = rootView.findViewById(id);
      if (inviteLink == null) {
        break missingId;
      }

      id = R.id.inviteTestersDescription;
      AppCompatTextView inviteTestersDescription = rootView.findViewById(id);
      if (inviteTestersDescription == null) {
        break missingId;
      }

      id = R.id.inviteTestersTitle;
      AppCompatTextView inviteTestersTitle = rootView.findViewById(id);
      if (inviteTestersTitle == null) {
        break missingId;
      }

      id = R.id.metRequirementsTitle;
      AppCompatTextView metRequirementsTitle = rootView.findViewById(id);
      if (metRequirementsTitle == null) {
        break missingId;
      }

      id = R.id.metRequirementsValue;
      AppCompatTextView metRequirementsValue = rootView.findViewById(id);
      if (metRequirementsValue == null) {
        break missingId;
      }

      id = R.id.moneyEarnedTitle;
      AppCompatTextView moneyEarnedTitle = rootView.findViewById(id);
      if (moneyEarnedTitle == null) {
        break missingId;
      }

      id = R.id.moneyEarnedValue;
      AppCompatTextView moneyEarnedValue = rootView.findViewById(id);
      if (moneyEarnedValue == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.shareLink;
      AppCompatTextView shareLink = rootView.findViewById(id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.signedUpTitle;
      AppCompatTextView signedUpTitle = rootView.findViewById(id);
      if (signedUpTitle == null) {
        break missingId;
      }

      id = R.id.signedUpValue;
      AppCompatTextView signedUpValue = rootView.findViewById(id);
      if (signedUpValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All twelve lookups passed, so every constructor argument is non-null.
      return new FragmentInviteFriendBinding((ScrollView) rootView, inviteLink,
          inviteTestersDescription, inviteTestersTitle, metRequirementsTitle, metRequirementsValue,
          moneyEarnedTitle, moneyEarnedValue, notificationContainer, shareLink, signedUpTitle,
          signedUpValue, view);
    }
    // Only reached by a break; the message gives the resource name for the failed id instead of
    // its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
