/*
 * Binds the dashboard comments section: a LinearLayoutCompat root holding a RecyclerView and an
 * empty-state error block. The error block is located by ID and wrapped in its own binding. bind
 * checks the error block first and the list second, so when both are missing the message names
 * commentsErrorView.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewDashboardCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a plain view. Its root is the view with ID commentsErrorView, and
   * its text views hang off it.
   */
  @NonNull
  public final ItemViewEmptyStateErrorBinding commentsErrorView;

  @NonNull
  public final RecyclerView commentsRv;

  private ItemViewDashboardCommentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemViewEmptyStateErrorBinding commentsErrorView,
      @NonNull RecyclerView commentsRv) {
    this.rootView = rootView;
    this.commentsErrorView = commentsErrorView;
    this.commentsRv = commentsRv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDashboardCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDashboardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root that bind casts to LinearLayoutCompat.
    // With attach true it would return the parent instead.
    View root = inflater.inflate(R.layout.item_view_dashboard_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDashboardCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commentsErrorView;
      View commentsErrorView = rootView.findViewById(id);
      if (commentsErrorView == null) {
        break missingId;
      }
      // Runs before commentsRv is looked up. A failure inside the error block surfaces as that
      // binding's exception, naming its own missing child.
      ItemViewEmptyStateErrorBinding binding_commentsErrorView = ItemViewEmptyStateErrorBinding.bind(commentsErrorView);

      id = R.id.commentsRv;
      RecyclerView commentsRv = rootView.findViewById(id);
      if (commentsRv == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root that is not a LinearLayoutCompat
      // fails with ClassCastException, not the missing-view exception.
      return new ItemViewDashboardCommentsBinding((LinearLayoutCompat) rootView,
          binding_commentsErrorView, commentsRv);
    }
    // Only a break reaches this line, and every break follows an assignment to id, so the name
    // reported is always the view just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
