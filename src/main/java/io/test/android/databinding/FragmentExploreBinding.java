/*
 * Binds the fragment_explore layout, a ConstraintLayout root holding a ViewPager2 and a TabLayout,
 * to typed fields. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up the pager first and then the tab layout. The first one absent ends bind with a
 * NullPointerException naming its id.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.test.android.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 explorePager;

  @NonNull
  public final TabLayout exploreTabLayout;

  private FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 explorePager, @NonNull TabLayout exploreTabLayout) {
    this.rootView = rootView;
    this.explorePager = explorePager;
    this.exploreTabLayout = exploreTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while a given parent still
    // supplies its LayoutParams; the attach below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If explorePager is missing, id still holds R.id.explorePager at the break, so the message
      // names that view even when the tab layout is absent too.
      id = R.id.explorePager;
      ViewPager2 explorePager = rootView.findViewById(id);
      if (explorePager == null) {
        break missingId;
      }

      id = R.id.exploreTabLayout;
      TabLayout exploreTabLayout = rootView.findViewById(id);
      if (exploreTabLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExploreBinding((ConstraintLayout) rootView, explorePager, exploreTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
