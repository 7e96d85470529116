/*
 * Ties the feature details layout to typed references. `inflate` builds the view tree from
 * R.layout.activity_feature_details and hands it to `bind`. `bind` looks up every required view by
 * id, wraps the included sub-layouts in their own binding classes, and only then calls the private
 * constructor. A lookup that returns null ends `bind` at once with a NullPointerException naming
 * that id, so an instance exists only when all twelve children were found. Callers reach the top
 * ConstraintLayout through `getRoot` and the children through the public fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.testcycles.feature.FeatureUserStoriesView;

public final class ActivityFeatureDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`; `bind` fills it by casting the view it was given,
   * so it is the same object the lookups searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomActionContainer;

  @NonNull
  public final View bottomSpacing;

  /**
   * Holds a binding for an included sub-layout rather than the view itself; `bind` built it by
   * passing the view found under R.id.bugTitleView to ItemViewTitleWithIconBinding.bind.
   */
  @NonNull
  public final ItemViewTitleWithIconBinding bugTitleView;

  @NonNull
  public final ItemViewHeaderWithListBinding bugTypesView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatButton featureReadActionBtn;

  @NonNull
  public final SwipeRefreshLayout featureRefreshLayout;

  /**
   * This field and `testingDetailsView` share the ItemViewBugTextBinding type but wrap two
   * different included views, each found under its own id.
   */
  @NonNull
  public final ItemViewBugTextBinding navigationDetailsView;

  @NonNull
  public final AppCompatButton submitBugActionBtn;

  @NonNull
  public final ItemViewBugTextBinding testingDetailsView;

  @NonNull
  public final TbTitleWithBackAndSingleActionBinding toolBar;

  @NonNull
  public final FeatureUserStoriesView userStoriesView;

  /**
   * Private, so `bind` is the only way to get an instance; it just stores references that `bind`
   * has already checked for null.
   */
  private ActivityFeatureDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomActionContainer, @NonNull View bottomSpacing,
      @NonNull ItemViewTitleWithIconBinding bugTitleView,
      @NonNull ItemViewHeaderWithListBinding bugTypesView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatButton featureReadActionBtn,
      @NonNull SwipeRefreshLayout featureRefreshLayout,
      @NonNull ItemViewBugTextBinding navigationDetailsView,
      @NonNull AppCompatButton submitBugActionBtn,
      @NonNull ItemViewBugTextBinding testingDetailsView,
      @NonNull TbTitleWithBackAndSingleActionBinding toolBar,
      @NonNull FeatureUserStoriesView userStoriesView) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.bottomSpacing = bottomSpacing;
    this.bugTitleView = bugTitleView;
    this.bugTypesView = bugTypesView;
    this.contentLayout = contentLayout;
    this.featureReadActionBtn = featureReadActionBtn;
    this.featureRefreshLayout = featureRefreshLayout;
    this.navigationDetailsView = navigationDetailsView;
    this.submitBugActionBtn = submitBugActionBtn;
    this.testingDetailsView = testingDetailsView;
    this.toolBar = toolBar;
    this.userStoriesView = userStoriesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFeatureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so `parent` only
   * supplies layout params during inflation. When `attachToParent` is true, `parent` must be
   * non-null or the `addView` call throws a NullPointerException.
   */
  @NonNull
  public static ActivityFeatureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feature_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches `rootView` and its descendants with `findViewById` for each id in a fixed order and
   * stops at the first that is absent. When several views are missing, only the first in that
   * order is reported. Each id is stored in `id` before its lookup, which lets the code after the
   * block know which one failed.
   */
  @NonNull
  public static ActivityFeatureDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomActionContainer;
      FrameLayout bottomActionContainer = rootView.findViewById(id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.bottomSpacing;
      View bottomSpacing = rootView.findViewById(id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.bugTitleView;
      View bugTitleView = rootView.findViewById(id);
      if (bugTitleView == null) {
        break missingId;
      }
      // Included layouts are looked up as plain Views and then wrapped; the nested `bind` call
      // gets the included layout's root, not `rootView`.
      ItemViewTitleWithIconBinding bindingBugTitleView = ItemViewTitleWithIconBinding.bind(bugTitleView);

      id = R.id.bugTypesView;
      View bugTypesView = rootView.findViewById(id);
      if (bugTypesView == null) {
        break missingId;
      }
      ItemViewHeaderWithListBinding bindingBugTypesView = ItemViewHeaderWithListBinding.bind(bugTypesView);

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.featureReadActionBtn;
      AppCompatButton featureReadActionBtn = rootView.findViewById(id);
      if (featureReadActionBtn == null) {
        break missingId;
      }

      id = R.id.featureRefreshLayout;
      SwipeRefreshLayout featureRefreshLayout = rootView.findViewById(id);
      if (featureRefreshLayout == null) {
        break missingId;
      }

      id = R.id.navigationDetailsView;
      View navigationDetailsView = rootView.findViewById(id);
      if (navigationDetailsView == null) {
        break missingId;
      }
      ItemViewBugTextBinding bindingNavigationDetailsView = ItemViewBugTextBinding.bind(navigationDetailsView);

      id = R.id.submitBugActionBtn;
      AppCompatButton submitBugActionBtn = rootView.findViewById(id);
      if (submitBugActionBtn == null) {
        break missingId;
      }

      id = R.id.testingDetailsView;
      View testingDetailsView = rootView.findViewById(id);
      if (testingDetailsView == null) {
        break missingId;
      }
      ItemViewBugTextBinding bindingTestingDetailsView = ItemViewBugTextBinding.bind(testingDetailsView);

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      TbTitleWithBackAndSingleActionBinding bindingToolBar = TbTitleWithBackAndSingleActionBinding.bind(toolBar);

      id = R.id.userStoriesView;
      FeatureUserStoriesView userStoriesView = rootView.findViewById(id);
      if (userStoriesView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the given root is some other type.
      return new ActivityFeatureDetailsBinding((ConstraintLayout) rootView, bottomActionContainer,
          bottomSpacing, bindingBugTitleView, bindingBugTypesView, contentLayout,
          featureReadActionBtn, featureRefreshLayout, bindingNavigationDetailsView,
          submitBugActionBtn, bindingTestingDetailsView, bindingToolBar, userStoriesView);
    }
    // Example: if everything up to `featureRefreshLayout` is found but `navigationDetailsView` is
    // not, `id` still holds R.id.navigationDetailsView. `getResourceName` turns it into a name of
    // the form package:id/navigationDetailsView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
