/*
 * Binds the fragment_completed_user_story layout, whose ScrollView root holds a media carousel and
 * four included layouts. inflate loads the layout and hands its root to bind, which finds each
 * child by ID and, for an included layout, at once wraps the found view in that layout's own
 * binding. The resulting object exposes the carousel directly and the included parts as nested
 * bindings, so callers reach the inner views through the nested fields.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.MediaCarouselView;

public final class FragmentCompletedUserStoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MediaCarouselView attachmentsView;

  /**
   * A nested binding rather than a view; its root is the included view found under
   * executionDetailsView's ID.
   */
  @NonNull
  public final ItemViewBugTextBinding executionDetailsView;

  @NonNull
  public final ItemViewLinkedBugBinding linkedBugView;

  @NonNull
  public final ItemViewTextWithStateIconBinding statusView;

  @NonNull
  public final ItemViewTitleWithIconBinding storyTitleView;

  private FragmentCompletedUserStoryBinding(@NonNull ScrollView rootView,
      @NonNull MediaCarouselView attachmentsView,
      @NonNull ItemViewBugTextBinding executionDetailsView,
      @NonNull ItemViewLinkedBugBinding linkedBugView,
      @NonNull ItemViewTextWithStateIconBinding statusView,
      @NonNull ItemViewTitleWithIconBinding storyTitleView) {
    this.rootView = rootView;
    this.attachmentsView = attachmentsView;
    this.executionDetailsView = executionDetailsView;
    this.linkedBugView = linkedBugView;
    this.statusView = statusView;
    this.storyTitleView = storyTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedUserStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedUserStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_completed_user_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedUserStoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.attachmentsView;
      MediaCarouselView attachmentsView = rootView.findViewById(id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.executionDetailsView;
      // Found as a plain View; the nested bind that follows checks the views inside it.
      View executionDetailsView = rootView.findViewById(id);
      if (executionDetailsView == null) {
        break missingId;
      }
      // Runs right after the lookup, so a child missing inside the included layout is reported
      // before linkedBugView is even searched; any exception from this bind passes straight out
      // and skips the message below.
      ItemViewBugTextBinding binding_executionDetailsView = ItemViewBugTextBinding.bind(executionDetailsView);

      id = R.id.linkedBugView;
      View linkedBugView = rootView.findViewById(id);
      if (linkedBugView == null) {
        break missingId;
      }
      ItemViewLinkedBugBinding binding_linkedBugView = ItemViewLinkedBugBinding.bind(linkedBugView);

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      ItemViewTextWithStateIconBinding binding_statusView = ItemViewTextWithStateIconBinding.bind(statusView);

      id = R.id.storyTitleView;
      View storyTitleView = rootView.findViewById(id);
      if (storyTitleView == null) {
        break missingId;
      }
      ItemViewTitleWithIconBinding binding_storyTitleView = ItemViewTitleWithIconBinding.bind(storyTitleView);

      // A root that is not a ScrollView throws ClassCastException here, after all four nested
      // binds have succeeded.
      return new FragmentCompletedUserStoryBinding((ScrollView) rootView, attachmentsView,
          binding_executionDetailsView, binding_linkedBugView, binding_statusView,
          binding_storyTitleView);
    }
    // Reached only from a break, so id names the first carousel or include the root lacks; for
    // example, without statusView the message names statusView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
