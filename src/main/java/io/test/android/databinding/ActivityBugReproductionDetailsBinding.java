/*
 * Collects the views of the activity_bug_reproduction_details layout into one immutable object.
 * Both inflate methods inflate that layout and pass its root to bind, which looks up each required
 * id in a fixed order. Ids that name included layouts are wrapped in their own nested binding
 * classes, while the rest are kept as the views themselves. The first id with no matching view
 * ends the lookups and produces an exception naming it, so a returned instance has every field
 * filled.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.InvitationAccessView;
import io.test.android.ui.MediaCarouselView;

/**
 * Only bind calls the private constructor, after all lookups succeeded, so the non-null markings
 * on the fields hold for every instance.
 */
public final class ActivityBugReproductionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InvitationAccessView accessView;

  @NonNull
  public final AppCompatButton actionCancelBtn;

  @NonNull
  public final AppCompatButton actionStartReproductionBtn;

  @NonNull
  public final AppCompatButton actionSubmitReportBtn;

  /**
   * Shares the ItemViewBugTextBinding type with expectedResultsView; the two are separate
   * instances, each built from the view found under its own id.
   */
  @NonNull
  public final ItemViewBugTextBinding actualResultsView;

  @NonNull
  public final ItemViewBugAttachmentsBinding attachmentsView;

  @NonNull
  public final FrameLayout bottomActionContainer;

  @NonNull
  public final ItemViewBugStepsBinding bugStepsView;

  @NonNull
  public final ItemViewTitleWithIconBinding bugTitleView;

  @NonNull
  public final ItemViewBugUrlBinding bugUrlView;

  @NonNull
  public final ItemViewBugCanReproduceBinding canReproduceBugView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ItemViewBugDevicesBinding deviceSelectorView;

  @NonNull
  public final ItemViewBugTextBinding expectedResultsView;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final MediaCarouselView mediaCarouselView;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  /**
   * Nested binding for the view under R.id.toolbar, built by TbBugBinding.bind.
   */
  @NonNull
  public final TbBugBinding toolbar;

  /**
   * Takes nested bindings, not raw views, for the ids bind wraps. The argument order must match
   * the call in bind, where neighbouring parameters such as the three buttons or the two
   * ItemViewBugTextBinding values share a type and a swap would still compile.
   */
  private ActivityBugReproductionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InvitationAccessView accessView, @NonNull AppCompatButton actionCancelBtn,
      @NonNull AppCompatButton actionStartReproductionBtn,
      @NonNull AppCompatButton actionSubmitReportBtn,
      @NonNull ItemViewBugTextBinding actualResultsView,
      @NonNull ItemViewBugAttachmentsBinding attachmentsView,
      @NonNull FrameLayout bottomActionContainer, @NonNull ItemViewBugStepsBinding bugStepsView,
      @NonNull ItemViewTitleWithIconBinding bugTitleView, @NonNull ItemViewBugUrlBinding bugUrlView,
      @NonNull ItemViewBugCanReproduceBinding canReproduceBugView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull ItemViewBugDevicesBinding deviceSelectorView,
      @NonNull ItemViewBugTextBinding expectedResultsView, @NonNull FrameLayout loadingIndicator,
      @NonNull MediaCarouselView mediaCarouselView,
      @NonNull CoordinatorLayout notificationContainer, @NonNull TbBugBinding toolbar) {
    this.rootView = rootView;
    this.accessView = accessView;
    this.actionCancelBtn = actionCancelBtn;
    this.actionStartReproductionBtn = actionStartReproductionBtn;
    this.actionSubmitReportBtn = actionSubmitReportBtn;
    this.actualResultsView = actualResultsView;
    this.attachmentsView = attachmentsView;
    this.bottomActionContainer = bottomActionContainer;
    this.bugStepsView = bugStepsView;
    this.bugTitleView = bugTitleView;
    this.bugUrlView = bugUrlView;
    this.canReproduceBugView = canReproduceBugView;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.deviceSelectorView = deviceSelectorView;
    this.expectedResultsView = expectedResultsView;
    this.loadingIndicator = loadingIndicator;
    this.mediaCarouselView = mediaCarouselView;
    this.notificationContainer = notificationContainer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityBugReproductionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityBugReproductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs; passing the parent still gives that root layout parameters
    // built from it.
    View root = inflater.inflate(R.layout.activity_bug_reproduction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns the first match, so only the
   * first of any views sharing an id is bound; a view whose class differs from the declared local
   * type fails with ClassCastException at the typed assignment.
   */
  @NonNull
  public static ActivityBugReproductionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow a fixed order and the first missing id wins; for example, if both
      // bugUrlView and toolbar are absent, the message names bugUrlView, because the break at that
      // step skips every later lookup.
      id = R.id.accessView;
      InvitationAccessView accessView = rootView.findViewById(id);
      if (accessView == null) {
        break missingId;
      }

      id = R.id.actionCancelBtn;
      AppCompatButton actionCancelBtn = rootView.findViewById(id);
      if (actionCancelBtn == null) {
        break missingId;
      }

      id = R.id.actionStartReproductionBtn;
      AppCompatButton actionStartReproductionBtn = rootView.findViewById(id);
      if (actionStartReproductionBtn == null) {
        break missingId;
      }

      id = R.id.actionSubmitReportBtn;
      AppCompatButton actionSubmitReportBtn = rootView.findViewById(id);
      if (actionSubmitReportBtn == null) {
        break missingId;
      }

      id = R.id.actualResultsView;
      // Included layouts are fetched as plain View so that the matching nested bind method can
      // take them; the raw view itself is not stored in any field of this class.
      View actualResultsView = rootView.findViewById(id);
      if (actualResultsView == null) {
        break missingId;
      }
      // Built before the later lookups run, so anything ItemViewBugTextBinding.bind raises
      // surfaces ahead of a missing-view error for any id checked after it.
      ItemViewBugTextBinding binding_actualResultsView = ItemViewBugTextBinding.bind(actualResultsView);

      id = R.id.attachmentsView;
      View attachmentsView = rootView.findViewById(id);
      if (attachmentsView == null) {
        break missingId;
      }
      ItemViewBugAttachmentsBinding binding_attachmentsView = ItemViewBugAttachmentsBinding.bind(attachmentsView);

      id = R.id.bottomActionContainer;
      FrameLayout bottomActionContainer = rootView.findViewById(id);
      if (bottomActionContainer == null) {
        break missingId;
      }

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

      id = R.id.bugUrlView;
      View bugUrlView = rootView.findViewById(id);
      if (bugUrlView == null) {
        break missingId;
      }
      ItemViewBugUrlBinding binding_bugUrlView = ItemViewBugUrlBinding.bind(bugUrlView);

      id = R.id.canReproduceBugView;
      View canReproduceBugView = rootView.findViewById(id);
      if (canReproduceBugView == null) {
        break missingId;
      }
      ItemViewBugCanReproduceBinding binding_canReproduceBugView = ItemViewBugCanReproduceBinding.bind(canReproduceBugView);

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
      // Same binding class as for actualResultsView, applied to a different view, which gives a
      // second, independent instance.
      ItemViewBugTextBinding binding_expectedResultsView = ItemViewBugTextBinding.bind(expectedResultsView);

      id = R.id.loadingIndicator;
      FrameLayout loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mediaCarouselView;
      MediaCarouselView mediaCarouselView = rootView.findViewById(id);
      if (mediaCarouselView == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Last lookup; once it succeeds, every value the constructor needs is in hand.
      TbBugBinding binding_toolbar = TbBugBinding.bind(toolbar);

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // another type, even when every id was found.
      return new ActivityBugReproductionDetailsBinding((ConstraintLayout) rootView, accessView,
          actionCancelBtn, actionStartReproductionBtn, actionSubmitReportBtn,
          binding_actualResultsView, binding_attachmentsView, bottomActionContainer,
          binding_bugStepsView, binding_bugTitleView, binding_bugUrlView,
          binding_canReproduceBugView, contentLayout, contentScrollView, binding_deviceSelectorView,
          binding_expectedResultsView, loadingIndicator, mediaCarouselView, notificationContainer,
          binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
