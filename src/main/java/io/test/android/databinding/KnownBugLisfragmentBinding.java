/*
 * Binds the known_bug_lisfragment layout, whose root is a LinearLayout, to typed references for a
 * RecyclerView, a SwipeRefreshLayout, and a horizontal scroll view with its inner LinearLayout.
 * inflate creates the view tree and passes its root to bind, and bind can also be called on a view
 * inflated elsewhere. Each returned holder covers exactly one view tree. Binding fails with a
 * NullPointerException naming the first id that is not found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class KnownBugLisfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final HorizontalScrollView tagsLayout;

  private KnownBugLisfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout tagsContainer, @NonNull HorizontalScrollView tagsLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tagsContainer = tagsContainer;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnownBugLisfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnownBugLisfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding root itself, though a non-null parent still
    // supplies its layout parameters. The addView below attaches only when asked and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.known_bug_lisfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnownBugLisfragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If swipe_container is absent, id is
    // left as R.id.swipe_container and the lookups for the tag views never run.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      LinearLayout tagsContainer = rootView.findViewById(id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      HorizontalScrollView tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of the
      // wrong type surfaces as ClassCastException here rather than through the missing-id message.
      return new KnownBugLisfragmentBinding((LinearLayout) rootView, recyclerView, swipeContainer,
          tagsContainer, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
