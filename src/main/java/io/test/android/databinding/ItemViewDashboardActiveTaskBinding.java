/*
 * Binds the dashboard's active-task section: a LinearLayoutCompat holding a title, an error block
 * and three CardViews. Each CardView is paired with a nested card binding. Three nested bindings
 * are built by passing a found view to another binding's bind; the other fields are raw views.
 * bind walks the eight IDs in a fixed order and throws at the first absent one. Both inflate
 * overloads end in bind, so every instance has passed the same checks, including those inside the
 * nested bindings.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewDashboardActiveTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the card contents as a nested binding. acceptedTestInvitationTask below is a separate
   * CardView found by its own ID, so the two may be different views in the layout.
   */
  @NonNull
  public final ItemViewAcceptedTestBinding acceptedTestInvitationCard;

  @NonNull
  public final CardView acceptedTestInvitationTask;

  @NonNull
  public final ItemViewEmptyStateErrorBinding activeTaskErrorView;

  @NonNull
  public final AppCompatTextView activeTaskTitleTv;

  @NonNull
  public final ItemViewActiveTaskBugBinding bugFixConfirmationCard;

  @NonNull
  public final CardView bugFixConfirmationTask;

  @NonNull
  public final ItemViewUnsupportedTaskCardBinding unsupportedTaskCard;

  @NonNull
  public final CardView unsupportedTaskView;

  private ItemViewDashboardActiveTaskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemViewAcceptedTestBinding acceptedTestInvitationCard,
      @NonNull CardView acceptedTestInvitationTask,
      @NonNull ItemViewEmptyStateErrorBinding activeTaskErrorView,
      @NonNull AppCompatTextView activeTaskTitleTv,
      @NonNull ItemViewActiveTaskBugBinding bugFixConfirmationCard,
      @NonNull CardView bugFixConfirmationTask,
      @NonNull ItemViewUnsupportedTaskCardBinding unsupportedTaskCard,
      @NonNull CardView unsupportedTaskView) {
    this.rootView = rootView;
    this.acceptedTestInvitationCard = acceptedTestInvitationCard;
    this.acceptedTestInvitationTask = acceptedTestInvitationTask;
    this.activeTaskErrorView = activeTaskErrorView;
    this.activeTaskTitleTv = activeTaskTitleTv;
    this.bugFixConfirmationCard = bugFixConfirmationCard;
    this.bugFixConfirmationTask = bugFixConfirmationTask;
    this.unsupportedTaskCard = unsupportedTaskCard;
    this.unsupportedTaskView = unsupportedTaskView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDashboardActiveTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDashboardActiveTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. It becomes the
    // real parent only through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_dashboard_active_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDashboardActiveTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.acceptedTestInvitationCard;
      View acceptedTestInvitationCard = rootView.findViewById(id);
      if (acceptedTestInvitationCard == null) {
        break missingId;
      }
      // This nested bind may throw its own missing-view exception. In that case none of the later
      // IDs in this method are checked.
      ItemViewAcceptedTestBinding binding_acceptedTestInvitationCard = ItemViewAcceptedTestBinding.bind(acceptedTestInvitationCard);

      id = R.id.acceptedTestInvitationTask;
      CardView acceptedTestInvitationTask = rootView.findViewById(id);
      if (acceptedTestInvitationTask == null) {
        break missingId;
      }

      id = R.id.activeTaskErrorView;
      View activeTaskErrorView = rootView.findViewById(id);
      if (activeTaskErrorView == null) {
        break missingId;
      }
      // The error block is bound through the same class used by the accepted-tests and comments
      // sections, so its required children are the same.
      ItemViewEmptyStateErrorBinding binding_activeTaskErrorView = ItemViewEmptyStateErrorBinding.bind(activeTaskErrorView);

      id = R.id.activeTaskTitleTv;
      AppCompatTextView activeTaskTitleTv = rootView.findViewById(id);
      if (activeTaskTitleTv == null) {
        break missingId;
      }

      id = R.id.bugFixConfirmationCard;
      View bugFixConfirmationCard = rootView.findViewById(id);
      if (bugFixConfirmationCard == null) {
        break missingId;
      }
      // If bugFixConfirmationCard is found but lacks a child its binding requires, the exception
      // comes from ItemViewActiveTaskBugBinding and names that child's ID, not one from this
      // layout.
      ItemViewActiveTaskBugBinding binding_bugFixConfirmationCard = ItemViewActiveTaskBugBinding.bind(bugFixConfirmationCard);

      id = R.id.bugFixConfirmationTask;
      CardView bugFixConfirmationTask = rootView.findViewById(id);
      if (bugFixConfirmationTask == null) {
        break missingId;
      }

      id = R.id.unsupportedTaskCard;
      View unsupportedTaskCard = rootView.findViewById(id);
      if (unsupportedTaskCard == null) {
        break missingId;
      }
      // All three nested bindings are complete once this line returns. A later missing view still
      // discards them and throws.
      ItemViewUnsupportedTaskCardBinding binding_unsupportedTaskCard = ItemViewUnsupportedTaskCardBinding.bind(unsupportedTaskCard);

      // Last check. If only unsupportedTaskView is missing, id is R.id.unsupportedTaskView when
      // the break runs, and the message names it.
      id = R.id.unsupportedTaskView;
      CardView unsupportedTaskView = rootView.findViewById(id);
      if (unsupportedTaskView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The three CardView arguments share a type,
      // so swapping them would still compile but would attach the wrong cards to the fields.
      return new ItemViewDashboardActiveTaskBinding((LinearLayoutCompat) rootView,
          binding_acceptedTestInvitationCard, acceptedTestInvitationTask,
          binding_activeTaskErrorView, activeTaskTitleTv, binding_bugFixConfirmationCard,
          bugFixConfirmationTask, binding_unsupportedTaskCard, unsupportedTaskView);
    }
    // id always holds the ID whose lookup just returned null. getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
