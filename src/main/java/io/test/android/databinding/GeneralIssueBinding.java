/*
 * Binds the _general_issue layout, whose root is a ConstraintLayout, to fields for an alert text
 * and an icon. Creation goes through inflate or bind, as in the other bindings.
 * generalIssueContainer is not looked up: bind takes the root view itself for it, so that field
 * and getRoot return the same object.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class GeneralIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListAlert;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout generalIssueContainer;

  @NonNull
  public final AppCompatImageView generalIssueIcon;

  /**
   * Private; bind passes the root twice, once as rootView and once as generalIssueContainer.
   */
  private GeneralIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListAlert, @NonNull ConstraintLayout generalIssueContainer,
      @NonNull AppCompatImageView generalIssueIcon) {
    this.rootView = rootView;
    this.emptyListAlert = emptyListAlert;
    this.generalIssueContainer = generalIssueContainer;
    this.generalIssueIcon = generalIssueIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout params, and attaching is
    // done below if requested.
    View root = inflater.inflate(R.layout._general_issue, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralIssueBinding bind(@NonNull View rootView) {
    int id;
    // Only two real lookups happen, empty_list_alert and then general_issue_icon. The root cast
    // between them throws ClassCastException, not the missing-ID exception, if the root is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.empty_list_alert;
      TextView emptyListAlert = rootView.findViewById(id);
      if (emptyListAlert == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      ConstraintLayout generalIssueContainer = (ConstraintLayout) rootView;

      id = R.id.general_issue_icon;
      AppCompatImageView generalIssueIcon = rootView.findViewById(id);
      if (generalIssueIcon == null) {
        break missingId;
      }

      return new GeneralIssueBinding((ConstraintLayout) rootView, emptyListAlert,
          generalIssueContainer, generalIssueIcon);
    }
    // Reached only after a break; getResourceName names the missing ID, for example a message
    // ending in :id/general_issue_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
