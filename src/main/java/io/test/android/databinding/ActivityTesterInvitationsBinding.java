/*
 * Wraps the tester-invitations layout so callers get typed references to its views instead of
 * looking them up by ID. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID and wraps the included sub-layouts in their own binding
 * objects. It throws a NullPointerException naming the first child it cannot find. All references
 * are final and set once in the private constructor.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.test.android.R;

public final class ActivityTesterInvitationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included general_issue_container view rather than the raw view;
   * toolBar and viewLoading are wrapped the same way.
   */
  @NonNull
  public final GeneralIssueBinding generalIssueContainer;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TbTitleWithBackBinding toolBar;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private ActivityTesterInvitationsBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralIssueBinding generalIssueContainer,
      @NonNull CoordinatorLayout notificationContainer, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TbTitleWithBackBinding toolBar,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.generalIssueContainer = generalIssueContainer;
    this.notificationContainer = notificationContainer;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeContainer = swipeContainer;
    this.toolBar = toolBar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTesterInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout params reach the root and nothing is attached; the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTesterInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it while attaching by
    // hand below. The root is added before bind runs, so it stays attached even when bind then
    // throws.
    View root = inflater.inflate(R.layout.activity_tester_invitations, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTesterInvitationsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. Lookups run in a
    // fixed order, so when several views are missing only the first in this order is reported.
    missingId: {
      View generalIssueContainer;
      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.general_issue_container;
      generalIssueContainer = rootView.findViewById(id);
      if (generalIssueContainer == null) {
        break missingId;
      }
      GeneralIssueBinding binding_generalIssueContainer = GeneralIssueBinding.bind(generalIssueContainer);

      CoordinatorLayout notificationContainer;
      id = R.id.notification_container;
      notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.recyclerView;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      ShimmerFrameLayout shimmerViewContainer;
      id = R.id.shimmer_view_container;
      shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeContainer;
      id = R.id.swipe_container;
      swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      View toolBar;
      id = R.id.toolBar;
      toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      TbTitleWithBackBinding binding_toolBar = TbTitleWithBackBinding.bind(toolBar);

      View viewLoading;
      id = R.id.view_loading;
      viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here even
      // when every child was found.
      return new ActivityTesterInvitationsBinding((LinearLayout) rootView,
          binding_generalIssueContainer, notificationContainer, recyclerView,
          shimmerViewContainer, swipeContainer, binding_toolBar, binding_viewLoading);
    }
    // Turns the numeric ID into its full resource name, so a missing swipe_container gives a
    // message ending in ":id/swipe_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
