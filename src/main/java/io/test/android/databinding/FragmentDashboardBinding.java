/*
 * Gives typed, non-null handles to the views of the fragment_dashboard layout, whose root is a
 * SwipeRefreshLayout. Either inflate overload inflates that layout and hands the root to bind,
 * which looks up each required child by id in a fixed order. Along the way it wraps three item
 * sections and the error view in their own binding classes, then builds the instance through the
 * private constructor. A missing id stops bind with a NullPointerException naming that id, so no
 * instance is returned unless every lookup found its view.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The inflated or passed-in root; getRoot returns it, and it is the same object as
   * dashBoardRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ItemViewDashboardAcceptedTestsBinding acceptedTestsView;

  @NonNull
  public final ItemViewDashboardActiveTaskBinding activeTaskView;

  @NonNull
  public final ItemViewDashboardCommentsBinding commentsView;

  @NonNull
  public final NestedScrollView dashBoardContentLayout;

  /**
   * Holds the root layout itself, not a child: bind casts rootView instead of looking this id up,
   * so it always equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout dashBoardRoot;

  @NonNull
  public final AppCompatTextView exploreTask;

  @NonNull
  public final ConstraintLayout noDataEmptyView;

  /**
   * Kept as the binding built over the view found at R.id.noDataErrorView, not as that view
   * itself.
   */
  @NonNull
  public final ItemViewEmptyStateErrorBinding noDataErrorView;

  @NonNull
  public final AppCompatTextView statusMessage;

  @NonNull
  public final AppCompatTextView statusTitle;

  @NonNull
  public final AppCompatTextView titleWithImage;

  /**
   * Child found at R.id.view, typed only as View, so callers must cast to reach anything more
   * specific.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ItemViewDashboardAcceptedTestsBinding acceptedTestsView,
      @NonNull ItemViewDashboardActiveTaskBinding activeTaskView,
      @NonNull ItemViewDashboardCommentsBinding commentsView,
      @NonNull NestedScrollView dashBoardContentLayout,
      @NonNull SwipeRefreshLayout dashBoardRoot, @NonNull AppCompatTextView exploreTask,
      @NonNull ConstraintLayout noDataEmptyView,
      @NonNull ItemViewEmptyStateErrorBinding noDataErrorView,
      @NonNull AppCompatTextView statusMessage, @NonNull AppCompatTextView statusTitle,
      @NonNull AppCompatTextView titleWithImage, @NonNull View view) {
    this.rootView = rootView;
    this.acceptedTestsView = acceptedTestsView;
    this.activeTaskView = activeTaskView;
    this.commentsView = commentsView;
    this.dashBoardContentLayout = dashBoardContentLayout;
    this.dashBoardRoot = dashBoardRoot;
    this.exploreTask = exploreTask;
    this.noDataEmptyView = noDataEmptyView;
    this.noDataErrorView = noDataErrorView;
    this.statusMessage = statusMessage;
    this.statusTitle = statusTitle;
    this.titleWithImage = titleWithImage;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // given parent still supplies the root's LayoutParams; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a SwipeRefreshLayout holding these ids; a different root type fails
   * the cast with ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the view that was not
      // found; if every view before exploreTask is found but exploreTask is absent, id holds
      // R.id.exploreTask and the message ends with a name like package:id/exploreTask.
      id = R.id.acceptedTestsView;
      View acceptedTestsView = rootView.findViewById(id);
      if (acceptedTestsView == null) {
        break missingId;
      }
      // The found view is handed to that section's own binding class, and the binding, not the raw
      // view, is what the field keeps.
      ItemViewDashboardAcceptedTestsBinding binding_acceptedTestsView = ItemViewDashboardAcceptedTestsBinding.bind(acceptedTestsView);

      id = R.id.activeTaskView;
      View activeTaskView = rootView.findViewById(id);
      if (activeTaskView == null) {
        break missingId;
      }
      ItemViewDashboardActiveTaskBinding binding_activeTaskView = ItemViewDashboardActiveTaskBinding.bind(activeTaskView);

      id = R.id.commentsView;
      View commentsView = rootView.findViewById(id);
      if (commentsView == null) {
        break missingId;
      }
      ItemViewDashboardCommentsBinding binding_commentsView = ItemViewDashboardCommentsBinding.bind(commentsView);

      id = R.id.dashBoardContentLayout;
      NestedScrollView dashBoardContentLayout = rootView.findViewById(id);
      if (dashBoardContentLayout == null) {
        break missingId;
      }

      // No lookup for the root id: the root is cast directly, so this step cannot break out of the
      // block.
      SwipeRefreshLayout dashBoardRoot = (SwipeRefreshLayout) rootView;

      id = R.id.exploreTask;
      AppCompatTextView exploreTask = rootView.findViewById(id);
      if (exploreTask == null) {
        break missingId;
      }

      id = R.id.noDataEmptyView;
      ConstraintLayout noDataEmptyView = rootView.findViewById(id);
      if (noDataEmptyView == null) {
        break missingId;
      }

      id = R.id.noDataErrorView;
      View noDataErrorView = rootView.findViewById(id);
      if (noDataErrorView == null) {
        break missingId;
      }
      ItemViewEmptyStateErrorBinding binding_noDataErrorView = ItemViewEmptyStateErrorBinding.bind(noDataErrorView);

      id = R.id.statusMessage;
      AppCompatTextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      AppCompatTextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.titleWithImage;
      AppCompatTextView titleWithImage = rootView.findViewById(id);
      if (titleWithImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, binding_acceptedTestsView,
          binding_activeTaskView, binding_commentsView, dashBoardContentLayout, dashBoardRoot,
          exploreTask, noDataEmptyView, binding_noDataErrorView, statusMessage, statusTitle,
          titleWithImage, view);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
