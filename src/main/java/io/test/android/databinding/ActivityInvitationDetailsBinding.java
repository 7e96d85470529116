/*
 * Binds the invitation details layout, a RelativeLayout root, to typed fields for its required
 * children: an AppBarLayout, two CoordinatorLayouts, a ScrollableViewPager, a TabLayout, a
 * CollapsingToolbarLayout, a spacing View and an included toolbar. `inflate` creates the tree from
 * R.layout.activity_invitation_details and passes it to `bind`. `bind` finds the eight views by
 * id, wraps the toolbar include in TbTestDetailsBinding, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.test.android.R;
import io.test.android.ui.helper.ScrollableViewPager;

public final class ActivityInvitationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field and `notificationContainer` have the same type, so only their ids
   * (R.id.main_content and R.id.notificationContainer) tell them apart.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CoordinatorLayout notificationContainer;

  @NonNull
  public final ScrollableViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout tabsContainer;

  /**
   * A binding for the included toolbar layout, not a View; its views are reached through this
   * object's own fields.
   */
  @NonNull
  public final TbTestDetailsBinding testDetailsToolbar;

  @NonNull
  public final View topSpacing;

  private ActivityInvitationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout mainContent,
      @NonNull CoordinatorLayout notificationContainer, @NonNull ScrollableViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull CollapsingToolbarLayout tabsContainer,
      @NonNull TbTestDetailsBinding testDetailsToolbar, @NonNull View topSpacing) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mainContent = mainContent;
    this.notificationContainer = notificationContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tabsContainer = tabsContainer;
    this.testDetailsToolbar = testDetailsToolbar;
    this.topSpacing = topSpacing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches to `parent` directly; attaching happens afterwards through `addView`,
   * which needs a non-null `parent` whenever `attachToParent` is true.
   */
  @NonNull
  public static ActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invitation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order app_bar, main_content, notificationContainer, pager, tabLayout,
   * tabsContainer, testDetailsToolbar, top_spacing. The first null ends the block with `id` still
   * set to that entry.
   */
  @NonNull
  public static ActivityInvitationDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      CoordinatorLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ScrollableViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      CollapsingToolbarLayout tabsContainer = rootView.findViewById(id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.testDetailsToolbar;
      View testDetailsToolbar = rootView.findViewById(id);
      if (testDetailsToolbar == null) {
        break missingId;
      }
      TbTestDetailsBinding bindingTestDetailsToolbar = TbTestDetailsBinding.bind(testDetailsToolbar);

      id = R.id.top_spacing;
      View topSpacing = rootView.findViewById(id);
      if (topSpacing == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all eight lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ActivityInvitationDetailsBinding((RelativeLayout) rootView, appBar, mainContent,
          notificationContainer, pager, tabLayout, tabsContainer, bindingTestDetailsToolbar,
          topSpacing);
    }
    // Example: a layout without top_spacing leaves `id` equal to R.id.top_spacing, so the message
    // ends with a resource name of the form package:id/top_spacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
