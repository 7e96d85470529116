/*
 * Gives typed access to the user-story testing details screen, whose root is a ConstraintLayout
 * holding a fragment container, a loading indicator, a notification container and an included
 * toolbar. Either inflate overload creates the tree and hands its root to bind. bind resolves the
 * four children in a fixed order and stops at the first missing one with a NullPointerException
 * naming its ID.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ActivityUserStoryTestingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  /**
   * Holds a binding object for the included toolbar layout, not the toolbar view itself; its
   * children are reached through that object.
   */
  @NonNull
  public final TbTestUserStoryDetailsBinding toolbar;

  private ActivityUserStoryTestingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout loadingIndicator,
      @NonNull CoordinatorLayout notificationContainer,
      @NonNull TbTestUserStoryDetailsBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingIndicator = loadingIndicator;
    this.notificationContainer = notificationContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserStoryTestingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserStoryTestingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching happens only through addView
    // below, and only when the flag is true and parent is not null.
    View root = inflater.inflate(R.layout.activity_user_story_testing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserStoryTestingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every lookup succeeded; any break skips the constructor
    // and falls through to the exception with id still set to the failed lookup.
    missingId: {
      FragmentContainerView fragmentContainer;
      id = R.id.fragmentContainer;
      fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      FrameLayout loadingIndicator;
      id = R.id.loadingIndicator;
      loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      CoordinatorLayout notificationContainer;
      id = R.id.notification_container;
      notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped in its own binding before the outer object is built, so
      // a failure here happens before any instance exists.
      TbTestUserStoryDetailsBinding binding_toolbar = TbTestUserStoryDetailsBinding.bind(toolbar);

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityUserStoryTestingDetailsBinding((ConstraintLayout) rootView,
          fragmentContainer, loadingIndicator, notificationContainer, binding_toolbar);
    }
    // For example, a missing loadingIndicator yields "Missing required view with ID: " followed by
    // the package, ":id/" and "loadingIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
