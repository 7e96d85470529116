/*
 * Binds the user-story-execution fragment layout, whose root is a ScrollView, to typed fields.
 * These cover the action controls, guidelines, a card and a header, plus four included sub-layouts
 * that are exposed through their own binding classes instead of as raw views. Inflation and bind
 * follow the same path as the other bindings. For each included sub-layout, bind first finds the
 * include's root view by ID and then passes it to that sub-layout's own bind method. The object is
 * built only when every lookup succeeds; otherwise the first missing ID is reported in an
 * exception.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class FragmentUserStoryExecutionBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so the layout's root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as FrameLayout, not as a button; callers get whatever the layout declares for this ID.
   */
  @NonNull
  public final FrameLayout actionCanNotTestBtn;

  @NonNull
  public final AppCompatButton actionCancelBtn;

  @NonNull
  public final FrameLayout actionNoBtn;

  @NonNull
  public final AppCompatButton actionSubmitReportBtn;

  @NonNull
  public final FrameLayout actionYesBtn;

  /**
   * Holds the binding object of an included layout rather than a view; its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ViewUserStoryExecutionDetailsBinding answerViewContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final AppCompatTextView executionResultsHeader;

  @NonNull
  public final LinkBugLayoutBinding linkBugContainer;

  @NonNull
  public final CardView sessionCard;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TaskViewWithProgressBinding taskWithProgress;

  @NonNull
  public final ItemViewTitleWithIconBinding userStoryTitleView;

  /**
   * Private; bind builds the four nested binding objects before calling this, so every argument is
   * non-null.
   */
  private FragmentUserStoryExecutionBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout actionCanNotTestBtn, @NonNull AppCompatButton actionCancelBtn,
      @NonNull FrameLayout actionNoBtn, @NonNull AppCompatButton actionSubmitReportBtn,
      @NonNull FrameLayout actionYesBtn,
      @NonNull ViewUserStoryExecutionDetailsBinding answerViewContainer,
      @NonNull ConstraintLayout container, @NonNull Guideline endLine,
      @NonNull AppCompatTextView executionResultsHeader,
      @NonNull LinkBugLayoutBinding linkBugContainer, @NonNull CardView sessionCard,
      @NonNull Guideline startLine, @NonNull TaskViewWithProgressBinding taskWithProgress,
      @NonNull ItemViewTitleWithIconBinding userStoryTitleView) {
    this.rootView = rootView;
    this.actionCanNotTestBtn = actionCanNotTestBtn;
    this.actionCancelBtn = actionCancelBtn;
    this.actionNoBtn = actionNoBtn;
    this.actionSubmitReportBtn = actionSubmitReportBtn;
    this.actionYesBtn = actionYesBtn;
    this.answerViewContainer = answerViewContainer;
    this.container = container;
    this.endLine = endLine;
    this.executionResultsHeader = executionResultsHeader;
    this.linkBugContainer = linkBugContainer;
    this.sessionCard = sessionCard;
    this.startLine = startLine;
    this.taskWithProgress = taskWithProgress;
    this.userStoryTitleView = userStoryTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserStoryExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the returned root still has to be added to a
    // view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserStoryExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent is used only for layout params, and
    // attaching happens below if requested.
    View root = inflater.inflate(R.layout.fragment_user_story_execution, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserStoryExecutionBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the throw after the block can name the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block at once, so later views, including later included
    // layouts, are neither found nor bound.
    missingId: {
      id = R.id.actionCanNotTestBtn;
      FrameLayout actionCanNotTestBtn = rootView.findViewById(id);
      if (actionCanNotTestBtn == null) {
        break missingId;
      }

      id = R.id.actionCancelBtn;
      AppCompatButton actionCancelBtn = rootView.findViewById(id);
      if (actionCancelBtn == null) {
        break missingId;
      }

      id = R.id.actionNoBtn;
      FrameLayout actionNoBtn = rootView.findViewById(id);
      if (actionNoBtn == null) {
        break missingId;
      }

      id = R.id.actionSubmitReportBtn;
      AppCompatButton actionSubmitReportBtn = rootView.findViewById(id);
      if (actionSubmitReportBtn == null) {
        break missingId;
      }

      id = R.id.actionYesBtn;
      FrameLayout actionYesBtn = rootView.findViewById(id);
      if (actionYesBtn == null) {
        break missingId;
      }

      id = R.id.answerViewContainer;
      // The include's root is found as a plain View first; a null here breaks out before the
      // nested bind is attempted.
      View answerViewContainer = rootView.findViewById(id);
      if (answerViewContainer == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding; this runs before the next lookup, so
      // failures follow the order of the fields.
      ViewUserStoryExecutionDetailsBinding binding_answerViewContainer = ViewUserStoryExecutionDetailsBinding.bind(answerViewContainer);

      // This ID is taken from the androidx.navigation.ui R class, not from the app's own R, unlike
      // every other lookup in this method.
      id = androidx.navigation.ui.R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.executionResultsHeader;
      AppCompatTextView executionResultsHeader = rootView.findViewById(id);
      if (executionResultsHeader == null) {
        break missingId;
      }

      id = R.id.linkBugContainer;
      View linkBugContainer = rootView.findViewById(id);
      if (linkBugContainer == null) {
        break missingId;
      }
      // Same two-step pattern as answerViewContainer: a null check on the include's root, then a
      // bind through the sub-layout's class.
      LinkBugLayoutBinding binding_linkBugContainer = LinkBugLayoutBinding.bind(linkBugContainer);

      id = R.id.sessionCard;
      CardView sessionCard = rootView.findViewById(id);
      if (sessionCard == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.taskWithProgress;
      View taskWithProgress = rootView.findViewById(id);
      if (taskWithProgress == null) {
        break missingId;
      }
      TaskViewWithProgressBinding binding_taskWithProgress = TaskViewWithProgressBinding.bind(taskWithProgress);

      id = R.id.userStoryTitleView;
      View userStoryTitleView = rootView.findViewById(id);
      if (userStoryTitleView == null) {
        break missingId;
      }
      ItemViewTitleWithIconBinding binding_userStoryTitleView = ItemViewTitleWithIconBinding.bind(userStoryTitleView);

      // Reached only when all fourteen lookups succeeded; the four included layouts are passed as
      // their binding objects, not as the raw views.
      return new FragmentUserStoryExecutionBinding((ScrollView) rootView, actionCanNotTestBtn,
          actionCancelBtn, actionNoBtn, actionSubmitReportBtn, actionYesBtn,
          binding_answerViewContainer, container, endLine, executionResultsHeader,
          binding_linkBugContainer, sessionCard, startLine, binding_taskWithProgress,
          binding_userStoryTitleView);
    }
    // getResourceName gives package:type/entry for the stored ID; a missing sessionCard, for
    // example, yields a message ending in :id/sessionCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
