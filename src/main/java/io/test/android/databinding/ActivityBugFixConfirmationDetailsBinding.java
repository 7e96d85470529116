/*
 * Gives typed, non-null references to the views of the activity_bug_fix_confirmation_details
 * layout that it names, found in one pass over an inflated tree. inflate inflates the layout
 * without attaching it, attaches it to the parent if asked, and hands the layout root to bind.
 * bind looks up each id from that root in a fixed order and wraps each included layout in that
 * layout's own binding. It then calls the private constructor, or stops at the first id not found
 * and throws an exception that names it. The object only holds references found once, so a view
 * replaced after bind leaves its field pointing at the old one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.InvitationAccessView;
import io.test.android.ui.MediaCarouselView;

/**
 * Binding for R.layout.activity_bug_fix_confirmation_details. Most sections are included layouts,
 * each exposed as its own binding and bound from its own root.
 */
public final class ActivityBugFixConfirmationDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout; bind casts the root it was given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view found directly by id, so only the view itself is held here; anything inside it
   * is reached through the view, not through fields of this class.
   */
  @NonNull
  public final InvitationAccessView accessView;

  /**
   * The three buttons are plain id lookups. If the view carrying one of these ids is not an
   * AppCompatButton, bind fails with a ClassCastException at that assignment rather than with the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatButton actionCancelBtn;

  @NonNull
  public final AppCompatButton actionStartConfirmationBtn;

  @NonNull
  public final AppCompatButton actionSubmitReportBtn;

  @NonNull
  public final CardView activeTaskCard;

  /**
   * A nested binding rather than a view: ItemViewBugAttachmentsBinding.bind fills its fields from
   * the included root, and that root is reached through its getRoot.
   */
  @NonNull
  public final ItemViewBugAttachmentsBinding attachmentsView;

  @NonNull
  public final FrameLayout bottomActionContainer;

  /**
   * bugDescriptionView, expectedResultsView and furtherInstructionsView share the
   * ItemViewBugTextBinding type. They hold separate views because each is bound from a different
   * included root.
   */
  @NonNull
  public final ItemViewBugTextBinding bugDescriptionView;

  /**
   * bugNewUrlView and bugOldUrlView share the ItemViewBugUrlBinding type; each is bound from its
   * own included root.
   */
  @NonNull
  public final ItemViewBugUrlBinding bugNewUrlView;

  /**
   * Checked right after bugNewUrlView in bind, so if both are missing the exception names
   * bugNewUrlView only.
   */
  @NonNull
  public final ItemViewBugUrlBinding bugOldUrlView;

  /**
   * bugStepsView, bugTitleView, canConfirmBugFixView and commentView are separate included
   * layouts, each with its own binding type, so their inner views are reached through these nested
   * bindings.
   */
  @NonNull
  public final ItemViewBugStepsBinding bugStepsView;

  @NonNull
  public final ItemViewTitleWithIconBinding bugTitleView;

  @NonNull
  public final ItemViewBugCanConfirmFixBinding canConfirmBugFixView;

  @NonNull
  public final ItemViewBugInputFieldBinding commentView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ItemViewBugDevicesBinding deviceSelectorView;

  @NonNull
  public final ItemViewBugTextBinding expectedResultsView;

  /**
   * Uses ItemViewBugHtmlBinding rather than the text binding of the three text sections, so its
   * included root must follow that other layout's structure.
   */
  @NonNull
  public final ItemViewBugHtmlBinding externalBugDescriptionView;

  @NonNull
  public final ItemViewBugTextBinding furtherInstructionsView;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final MediaCarouselView mediaCarouselView;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  /**
   * taskWithProgress and taskWithoutProgress are two separate includes with different binding
   * types; both are required, so bind fails if either one is missing even when the other is
   * present.
   */
  @NonNull
  public final TaskViewWithProgressBinding taskWithProgress;

  @NonNull
  public final TaskViewWithoutProgressBinding taskWithoutProgress;

  /**
   * Bound from the view with id toolbar, so that view must have the TbBugBinding layout's
   * structure.
   */
  @NonNull
  public final TbBugBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBugFixConfirmationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InvitationAccessView accessView, @NonNull AppCompatButton actionCancelBtn,
      @NonNull AppCompatButton actionStartConfirmationBtn,
      @NonNull AppCompatButton actionSubmitReportBtn, @NonNull CardView activeTaskCard,
      @NonNull ItemViewBugAttachmentsBinding attachmentsView,
      @NonNull FrameLayout bottomActionContainer,
      @NonNull ItemViewBugTextBinding bugDescriptionView,
      @NonNull ItemViewBugUrlBinding bugNewUrlView, @NonNull ItemViewBugUrlBinding bugOldUrlView,
      @NonNull ItemViewBugStepsBinding bugStepsView,
      @NonNull ItemViewTitleWithIconBinding bugTitleView,
      @NonNull ItemViewBugCanConfirmFixBinding canConfirmBugFixView,
      @NonNull ItemViewBugInputFieldBinding commentView, @NonNull LinearLayoutCompat contentLayout,
      @NonNull NestedScrollView contentScrollView,
      @NonNull ItemViewBugDevicesBinding deviceSelectorView,
      @NonNull ItemViewBugTextBinding expectedResultsView,
      @NonNull ItemViewBugHtmlBinding externalBugDescriptionView,
      @NonNull ItemViewBugTextBinding furtherInstructionsView,
      @NonNull FrameLayout loadingIndicator, @NonNull MediaCarouselView mediaCarouselView,
      @NonNull CoordinatorLayout notificationContainer,
      @NonNull TaskViewWithProgressBinding taskWithProgress,
      @NonNull TaskViewWithoutProgressBinding taskWithoutProgress, @NonNull TbBugBinding toolbar) {
    // Only assigns: every check has already run in bind, so each final field is set once here with
    // the reference bind found.
    this.rootView = rootView;
    this.accessView = accessView;
    this.actionCancelBtn = actionCancelBtn;
    this.actionStartConfirmationBtn = actionStartConfirmationBtn;
    this.actionSubmitReportBtn = actionSubmitReportBtn;
    this.activeTaskCard = activeTaskCard;
    this.attachmentsView = attachmentsView;
    this.bottomActionContainer = bottomActionContainer;
    this.bugDescriptionView = bugDescriptionView;
    this.bugNewUrlView = bugNewUrlView;
    this.bugOldUrlView = bugOldUrlView;
    this.bugStepsView = bugStepsView;
    this.bugTitleView = bugTitleView;
    this.canConfirmBugFixView = canConfirmBugFixView;
    this.commentView = commentView;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.deviceSelectorView = deviceSelectorView;
    this.expectedResultsView = expectedResultsView;
    this.externalBugDescriptionView = externalBugDescriptionView;
    this.furtherInstructionsView = furtherInstructionsView;
    this.loadingIndicator = loadingIndicator;
    this.mediaCarouselView = mediaCarouselView;
    this.notificationContainer = notificationContainer;
    this.taskWithProgress = taskWithProgress;
    this.taskWithoutProgress = taskWithoutProgress;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that bind received; when inflate attached it, this is the child just
   * added, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params, so layout_* attributes on the root element are
   * dropped.
   */
  @NonNull
  public static ActivityBugFixConfirmationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still supplies layout params for the root without
   * adding it. A null parent with false behaves like the one-argument form.
   */
  @NonNull
  public static ActivityBugFixConfirmationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bug_fix_confirmation_details, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      // The root was inflated unattached, so it has no parent yet and addView does not reject it.
      parent.addView(root);
    }
    // The lookups start from the layout root even when it is attached, so views elsewhere under
    // the parent are never searched.
    return bind(root);
  }

  /**
   * Checks views in a fixed order. A nested bind can throw for a view inside its own layout before
   * later top-level views here are checked.
   */
  @NonNull
  public static ActivityBugFixConfirmationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block: each failed lookup breaks to the code after it, and the success path
    // returns from inside, so the lines after the block run only on a miss.
    missingId: {
      // id is set before each lookup so that at any break it holds the id not found. For example,
      // a missing actionStartConfirmationBtn leaves id at R.id.actionStartConfirmationBtn, and the
      // message names that view.
      id = R.id.accessView;
      // findViewById checks the root itself and then its descendants depth-first, returning the
      // first match, so if two views share this id the one found first is bound.
      InvitationAccessView accessView = rootView.findViewById(id);
      if (accessView == null) {
        break missingId;
      }

      id = R.id.actionCancelBtn;
      AppCompatButton actionCancelBtn = rootView.findViewById(id);
      if (actionCancelBtn == null) {
        break missingId;
      }

      id = R.id.actionStartConfirmationBtn;
      AppCompatButton actionStartConfirmationBtn = rootView.findViewById(id);
      if (actionStartConfirmationBtn == null) {
        break missingId;
      }

      id = R.id.actionSubmitReportBtn;
      AppCompatButton actionSubmitReportBtn = rootView.findViewById(id);
      if (actionSubmitReportBtn == null) {
        break missingId;
      }

      id = R.id.activeTaskCard;
      CardView activeTaskCard = rootView.findViewById(id);
      if (activeTaskCard == null) {
        break missingId;
      }

      id = R.id.attachmentsView;
      // This lookup returns the root of the included layout. The nested bind below searches only
      // within that subtree.
      View attachmentsView = rootView.findViewById(id);
      if (attachmentsView == null) {
        break missingId;
      }
      // An exception from a nested bind passes out of this method unchanged, so its message names
      // an id from the included layout rather than one of this layout's top-level ids.
      ItemViewBugAttachmentsBinding binding_attachmentsView = ItemViewBugAttachmentsBinding.bind(attachmentsView);

      id = R.id.bottomActionContainer;
      FrameLayout bottomActionContainer = rootView.findViewById(id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.bugDescriptionView;
      View bugDescriptionView = rootView.findViewById(id);
      if (bugDescriptionView == null) {
        break missingId;
      }
      ItemViewBugTextBinding binding_bugDescriptionView = ItemViewBugTextBinding.bind(bugDescriptionView);

      id = R.id.bugNewUrlView;
      View bugNewUrlView = rootView.findViewById(id);
      if (bugNewUrlView == null) {
        break missingId;
      }
      ItemViewBugUrlBinding binding_bugNewUrlView = ItemViewBugUrlBinding.bind(bugNewUrlView);

      id = R.id.bugOldUrlView;
      View bugOldUrlView = rootView.findViewById(id);
      if (bugOldUrlView == null) {
        break missingId;
      }
      ItemViewBugUrlBinding binding_bugOldUrlView = ItemViewBugUrlBinding.bind(bugOldUrlView);

      id = R.id.bugStepsView;
      View bugStepsView = rootView.findViewById(id);
      if (bugStepsView == null) {
        break missingId;
      }
      ItemViewBugStepsBinding binding_bugStepsView = ItemViewBugStepsBinding.bind(bugStepsView);

      id = R.id.bugTitleView;
      View bugTitleView = rootView.findViewById(id);
      if (bugTitleView == null) {
        break missingId;
      }
      ItemViewTitleWithIconBinding binding_bugTitleView = ItemViewTitleWithIconBinding.bind(bugTitleView);

      id = R.id.canConfirmBugFixView;
      View canConfirmBugFixView = rootView.findViewById(id);
      if (canConfirmBugFixView == null) {
        break missingId;
      }
      ItemViewBugCanConfirmFixBinding binding_canConfirmBugFixView = ItemViewBugCanConfirmFixBinding.bind(canConfirmBugFixView);

      id = R.id.commentView;
      View commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }
      ItemViewBugInputFieldBinding binding_commentView = ItemViewBugInputFieldBinding.bind(commentView);

      // Plain views are assigned straight from the lookup with no wrapping; the generic
      // findViewById is cast to the declared type at this assignment.
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.deviceSelectorView;
      View deviceSelectorView = rootView.findViewById(id);
      if (deviceSelectorView == null) {
        break missingId;
      }
      ItemViewBugDevicesBinding binding_deviceSelectorView = ItemViewBugDevicesBinding.bind(deviceSelectorView);

      id = R.id.expectedResultsView;
      View expectedResultsView = rootView.findViewById(id);
      if (expectedResultsView == null) {
        break missingId;
      }
      // The inner ids repeat those under bugDescriptionView, because the layout is the same. They
      // do not clash, since the search starts from this root only.
      ItemViewBugTextBinding binding_expectedResultsView = ItemViewBugTextBinding.bind(expectedResultsView);

      id = R.id.externalBugDescriptionView;
      View externalBugDescriptionView = rootView.findViewById(id);
      if (externalBugDescriptionView == null) {
        break missingId;
      }
      ItemViewBugHtmlBinding binding_externalBugDescriptionView = ItemViewBugHtmlBinding.bind(externalBugDescriptionView);

      id = R.id.furtherInstructionsView;
      View furtherInstructionsView = rootView.findViewById(id);
      if (furtherInstructionsView == null) {
        break missingId;
      }
      ItemViewBugTextBinding binding_furtherInstructionsView = ItemViewBugTextBinding.bind(furtherInstructionsView);

      id = R.id.loadingIndicator;
      FrameLayout loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mediaCarouselView;
      // A custom view is found like a framework view; the cast to MediaCarouselView happens at
      // this assignment, so a view of another class with this id throws ClassCastException.
      MediaCarouselView mediaCarouselView = rootView.findViewById(id);
      if (mediaCarouselView == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.taskWithProgress;
      View taskWithProgress = rootView.findViewById(id);
      if (taskWithProgress == null) {
        break missingId;
      }
      TaskViewWithProgressBinding binding_taskWithProgress = TaskViewWithProgressBinding.bind(taskWithProgress);

      id = R.id.taskWithoutProgress;
      View taskWithoutProgress = rootView.findViewById(id);
      if (taskWithoutProgress == null) {
        break missingId;
      }
      TaskViewWithoutProgressBinding binding_taskWithoutProgress = TaskViewWithoutProgressBinding.bind(taskWithoutProgress);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The last lookup. Once it succeeds every required id has been found, and the id variable is
      // no longer read.
      TbBugBinding binding_toolbar = TbBugBinding.bind(toolbar);

      // The root cast happens only after every lookup succeeds. A root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ActivityBugFixConfirmationDetailsBinding((ConstraintLayout) rootView, accessView,
          actionCancelBtn, actionStartConfirmationBtn, actionSubmitReportBtn, activeTaskCard,
          binding_attachmentsView, bottomActionContainer, binding_bugDescriptionView,
          binding_bugNewUrlView, binding_bugOldUrlView, binding_bugStepsView, binding_bugTitleView,
          binding_canConfirmBugFixView, binding_commentView, contentLayout, contentScrollView,
          binding_deviceSelectorView, binding_expectedResultsView,
          binding_externalBugDescriptionView, binding_furtherInstructionsView, loadingIndicator,
          mediaCarouselView, notificationContainer, binding_taskWithProgress,
          binding_taskWithoutProgress, binding_toolbar);
    }
    // getResourceName gives the "package:id/name" form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate forms see this NullPointerException for a missing view;
    // inflate does not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
