/*
 * Binds the test-invitations fragment layout, whose root is a ConstraintLayout, to typed fields
 * for its empty-state views, its invitation list, its refresh wrapper and its containers. Either
 * inflate overload inflates the layout and then calls bind; bind can also be called on a view that
 * is already inflated. bind looks up each of the eight required children in a fixed order and
 * builds the object only if all of them are found. Otherwise it throws with the name of the first
 * ID that was missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class FragmentTestInvitationsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be of that type
   * or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton emptyStateActionBtn;

  @NonNull
  public final TextView emptyStateMessageTv;

  @NonNull
  public final TextView emptyStateTitleTv;

  @NonNull
  public final LinearLayoutCompat emptyStateView;

  @NonNull
  public final RecyclerView invitationsRv;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final FrameLayout scrollingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, after every field's view has been found.
   */
  private FragmentTestInvitationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton emptyStateActionBtn, @NonNull TextView emptyStateMessageTv,
      @NonNull TextView emptyStateTitleTv, @NonNull LinearLayoutCompat emptyStateView,
      @NonNull RecyclerView invitationsRv,
      @NonNull CoordinatorLayout notificationContainer, @NonNull FrameLayout scrollingContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyStateActionBtn = emptyStateActionBtn;
    this.emptyStateMessageTv = emptyStateMessageTv;
    this.emptyStateTitleTv = emptyStateTitleTv;
    this.emptyStateView = emptyStateView;
    this.invitationsRv = invitationsRv;
    this.notificationContainer = notificationContainer;
    this.scrollingContainer = scrollingContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller must place the returned
    // root in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_test_invitations, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestInvitationsBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the throw after the block can name the missing
    // view.
    int id;
    // The first null lookup breaks out here, and no later IDs are checked. For example, if
    // emptyStateView is missing, invitationsRv through swipeRefresh are skipped.
    missingId: {
      id = R.id.emptyStateActionBtn;
      // A view with this ID but of another class fails with ClassCastException on assignment, not
      // by breaking out.
      AppCompatButton emptyStateActionBtn = rootView.findViewById(id);
      if (emptyStateActionBtn == null) {
        break missingId;
      }

      id = R.id.emptyStateMessageTv;
      TextView emptyStateMessageTv = rootView.findViewById(id);
      if (emptyStateMessageTv == null) {
        break missingId;
      }

      id = R.id.emptyStateTitleTv;
      TextView emptyStateTitleTv = rootView.findViewById(id);
      if (emptyStateTitleTv == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      LinearLayoutCompat emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.invitationsRv;
      RecyclerView invitationsRv = rootView.findViewById(id);
      if (invitationsRv == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded.
      return new FragmentTestInvitationsBinding((ConstraintLayout) rootView, emptyStateActionBtn,
          emptyStateMessageTv, emptyStateTitleTv, emptyStateView, invitationsRv,
          notificationContainer, scrollingContainer, swipeRefresh);
    }
    // getResourceName converts the stored ID into package:type/entry form; a missing
    // invitationsRv, for example, yields a message ending in :id/invitationsRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
