/*
 * Binds the views of the single-jobs fragment layout to typed final fields, so callers reach each
 * child without repeated lookups. An instance is created in one of two ways: by inflating the
 * layout through either inflate overload, or by passing an already inflated view to bind. Both
 * paths end in bind, which looks up every required child by ID and hands them all to the private
 * constructor. Once built, the object holds fixed references, and getRoot returns the top-level
 * FrameLayout. If any child is missing, no binding is created and an exception names that ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import io.test.android.R;

public final class FragmentSingleJobsBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the view it receives to FrameLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionNotification;

  @NonNull
  public final AppCompatImageView dismissNotification;

  @NonNull
  public final AppCompatButton emptyStateActionBtn;

  @NonNull
  public final LinearLayoutCompat emptyStateContainer;

  @NonNull
  public final TextView emptyStateMessageTv;

  @NonNull
  public final TextView emptyStateTitleTv;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final TextView notificationDetails;

  @NonNull
  public final FrameLayout scrollingContainer;

  @NonNull
  public final RecyclerView singleJobsRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout unlockedJobsNotificationContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view found under
   * rootView; the constructor just stores them.
   */
  private FragmentSingleJobsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionNotification, @NonNull AppCompatImageView dismissNotification,
      @NonNull AppCompatButton emptyStateActionBtn,
      @NonNull LinearLayoutCompat emptyStateContainer, @NonNull TextView emptyStateMessageTv,
      @NonNull TextView emptyStateTitleTv, @NonNull ChipGroup filterChipGroup,
      @NonNull CoordinatorLayout notificationContainer, @NonNull TextView notificationDetails,
      @NonNull FrameLayout scrollingContainer, @NonNull RecyclerView singleJobsRv,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout unlockedJobsNotificationContainer) {
    this.rootView = rootView;
    this.actionNotification = actionNotification;
    this.dismissNotification = dismissNotification;
    this.emptyStateActionBtn = emptyStateActionBtn;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateMessageTv = emptyStateMessageTv;
    this.emptyStateTitleTv = emptyStateTitleTv;
    this.filterChipGroup = filterChipGroup;
    this.notificationContainer = notificationContainer;
    this.notificationDetails = notificationDetails;
    this.scrollingContainer = scrollingContainer;
    this.singleJobsRv = singleJobsRv;
    this.swipeRefresh = swipeRefresh;
    this.unlockedJobsNotificationContainer = unlockedJobsNotificationContainer;
  }

  /**
   * Returns the same FrameLayout that was given to bind, with the narrower return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller has to add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater never attaches the root; parent still lets the
    // inflater build layout params for the root, and attaching is done below only when requested.
    View root = inflater.inflate(R.layout.fragment_single_jobs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleJobsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Each lookup leaves this labeled block on its first null and skips the rest. For example, if
    // notificationContainer is absent, notificationDetails and every later ID are never looked up,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.actionNotification;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this ID but of another class throws ClassCastException instead of
      // breaking out.
      AppCompatButton actionNotification = rootView.findViewById(id);
      if (actionNotification == null) {
        break missingId;
      }

      id = R.id.dismissNotification;
      AppCompatImageView dismissNotification = rootView.findViewById(id);
      if (dismissNotification == null) {
        break missingId;
      }

      id = R.id.emptyStateActionBtn;
      AppCompatButton emptyStateActionBtn = rootView.findViewById(id);
      if (emptyStateActionBtn == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayoutCompat emptyStateContainer = rootView.findViewById(id);
      if (emptyStateContainer == null) {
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

      // The resource ID here is filter_chip_group, so the field name filterChipGroup does not
      // match the ID literally.
      id = R.id.filter_chip_group;
      ChipGroup filterChipGroup = rootView.findViewById(id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationDetails;
      TextView notificationDetails = rootView.findViewById(id);
      if (notificationDetails == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.singleJobsRv;
      RecyclerView singleJobsRv = rootView.findViewById(id);
      if (singleJobsRv == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.unlockedJobsNotificationContainer;
      ConstraintLayout unlockedJobsNotificationContainer = rootView.findViewById(id);
      if (unlockedJobsNotificationContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentSingleJobsBinding((FrameLayout) rootView, actionNotification,
          dismissNotification, emptyStateActionBtn, emptyStateContainer, emptyStateMessageTv,
          emptyStateTitleTv, filterChipGroup, notificationContainer, notificationDetails,
          scrollingContainer, singleJobsRv, swipeRefresh, unlockedJobsNotificationContainer);
    }
    // Runs only after a break. getResourceName turns the stored ID into package:type/entry form; a
    // missing swipeRefresh, for example, gives a message ending in :id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
