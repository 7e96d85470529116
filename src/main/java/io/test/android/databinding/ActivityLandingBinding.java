/*
 * Gives typed access to the landing layout: a ConstraintLayout root with a FragmentContainerView,
 * a BottomNavigationView and an included toolbar. `inflate` builds R.layout.activity_landing and
 * defers to `bind`. `bind` checks the three ids in order and either returns a new binding or
 * throws a NullPointerException naming the first missing one.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.test.android.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityLanding;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Wraps the included toolbar layout; `bind` creates it with TbLandingBinding.bind on the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final TbLandingBinding toolbar;

  private ActivityLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentActivityLanding,
      @NonNull BottomNavigationView navView, @NonNull TbLandingBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragmentActivityLanding = navHostFragmentActivityLanding;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attaching, if requested, is done by `addView` afterwards, which
   * needs a non-null `parent`.
   */
  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_activity_landing;
      FragmentContainerView navHostFragmentActivityLanding = rootView.findViewById(id);
      if (navHostFragmentActivityLanding == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The toolbar is checked last, so if both nav_view and toolbar are missing, the error names
      // nav_view.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      TbLandingBinding bindingToolbar = TbLandingBinding.bind(toolbar);

      return new ActivityLandingBinding((ConstraintLayout) rootView,
          navHostFragmentActivityLanding, navView, bindingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
