/*
 * Binds the invitation-details fragment layout, whose root is a ConstraintLayout, to fields for
 * the accept, reject and submit-bug buttons, their surrounding containers and a NestedScrollView.
 * Either inflate overload inflates the layout and delegates to bind, which can also bind a view
 * that is already inflated. bind looks up the six required children in field order and builds the
 * object only when all are found. Otherwise it reports the first missing ID in an exception.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class InvitationDetailsFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptInvitation;

  @NonNull
  public final FrameLayout bottomActionsContainer;

  @NonNull
  public final LinearLayoutCompat pendingInvitationContainer;

  @NonNull
  public final AppCompatButton rejectInvitation;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatButton submitBugBtn;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private InvitationDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptInvitation,
      @NonNull FrameLayout bottomActionsContainer,
      @NonNull LinearLayoutCompat pendingInvitationContainer,
      @NonNull AppCompatButton rejectInvitation, @NonNull NestedScrollView scrollview,
      @NonNull AppCompatButton submitBugBtn) {
    this.rootView = rootView;
    this.acceptInvitation = acceptInvitation;
    this.bottomActionsContainer = bottomActionsContainer;
    this.pendingInvitationContainer = pendingInvitationContainer;
    this.rejectInvitation = rejectInvitation;
    this.scrollview = scrollview;
    this.submitBugBtn = submitBugBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must place the returned root in a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent supplies layout params only, and attaching
    // is done below when requested.
    View root = inflater.inflate(R.layout.invitation_details_fragment, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup for use by the throw after the labeled block.
    int id;
    // Stops at the first missing view. For example, if pendingInvitationContainer is missing,
    // rejectInvitation, scrollview and submitBugBtn are never looked up.
    missingId: {
      id = R.id.acceptInvitation;
      // A view with this ID but of another class throws ClassCastException on assignment instead
      // of breaking out.
      AppCompatButton acceptInvitation = rootView.findViewById(id);
      if (acceptInvitation == null) {
        break missingId;
      }

      id = R.id.bottomActionsContainer;
      FrameLayout bottomActionsContainer = rootView.findViewById(id);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.pendingInvitationContainer;
      LinearLayoutCompat pendingInvitationContainer = rootView.findViewById(id);
      if (pendingInvitationContainer == null) {
        break missingId;
      }

      id = R.id.rejectInvitation;
      AppCompatButton rejectInvitation = rootView.findViewById(id);
      if (rejectInvitation == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.submitBugBtn;
      AppCompatButton submitBugBtn = rootView.findViewById(id);
      if (submitBugBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new InvitationDetailsFragmentBinding((ConstraintLayout) rootView, acceptInvitation,
          bottomActionsContainer, pendingInvitationContainer, rejectInvitation, scrollview,
          submitBugBtn);
    }
    // getResourceName formats the stored ID as package:type/entry; a missing submitBugBtn, for
    // example, gives a message ending in :id/submitBugBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
