/*
 * Binds the dashboard's accepted-tests section: a title, a show-all text, a RecyclerView and an
 * embedded empty-state block. The embedded block is found by ID and handed to
 * ItemViewEmptyStateErrorBinding.bind, so acceptedTestsErrorView holds a nested binding rather
 * than a raw view. bind checks the IDs in field order and stops at the first one missing; inflate
 * feeds its freshly inflated root into that same path.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewDashboardAcceptedTestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose own getRoot() is the view with ID acceptedTestsErrorView. Its title and
   * message views are reached through this object.
   */
  @NonNull
  public final ItemViewEmptyStateErrorBinding acceptedTestsErrorView;

  @NonNull
  public final AppCompatTextView acceptedTestsTitleTv;

  @NonNull
  public final RecyclerView invitationsRv;

  @NonNull
  public final AppCompatTextView showAllTv;

  private ItemViewDashboardAcceptedTestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEmptyStateErrorBinding acceptedTestsErrorView,
      @NonNull AppCompatTextView acceptedTestsTitleTv, @NonNull RecyclerView invitationsRv,
      @NonNull AppCompatTextView showAllTv) {
    this.rootView = rootView;
    this.acceptedTestsErrorView = acceptedTestsErrorView;
    this.acceptedTestsTitleTv = acceptedTestsTitleTv;
    this.invitationsRv = invitationsRv;
    this.showAllTv = showAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDashboardAcceptedTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDashboardAcceptedTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, not the parent. That
    // keeps the root cast in bind valid.
    View root = inflater.inflate(R.layout.item_view_dashboard_accepted_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDashboardAcceptedTestsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.acceptedTestsErrorView;
      View acceptedTestsErrorView = rootView.findViewById(id);
      if (acceptedTestsErrorView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs here are checked. A view missing inside the
      // error block therefore raises that binding's own exception naming its ID, even if later
      // views in this layout are also missing.
      ItemViewEmptyStateErrorBinding binding_acceptedTestsErrorView = ItemViewEmptyStateErrorBinding.bind(acceptedTestsErrorView);

      id = R.id.acceptedTestsTitleTv;
      AppCompatTextView acceptedTestsTitleTv = rootView.findViewById(id);
      if (acceptedTestsTitleTv == null) {
        break missingId;
      }

      id = R.id.invitationsRv;
      RecyclerView invitationsRv = rootView.findViewById(id);
      if (invitationsRv == null) {
        break missingId;
      }

      id = R.id.showAllTv;
      AppCompatTextView showAllTv = rootView.findViewById(id);
      if (showAllTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. A root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ItemViewDashboardAcceptedTestsBinding((ConstraintLayout) rootView,
          binding_acceptedTestsErrorView, acceptedTestsTitleTv, invitationsRv, showAllTv);
    }
    // Reached only by a break, which always follows an assignment to id, so the reported name is
    // the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
