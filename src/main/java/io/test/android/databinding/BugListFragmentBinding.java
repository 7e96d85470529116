/*
 * Binds a bug-list screen made of a search row, a horizontal tag strip and a swipe-to-refresh
 * RecyclerView. The search row holds a text input and a clear button. Either inflate overload
 * builds the tree under a LinearLayout root and passes it to bind. bind resolves the seven
 * children in order and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BugListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearQuery;

  @NonNull
  public final EditText inputSearch;

  /**
   * Found under R.id.recycler_view; other layouts may use a different ID for a field of the same
   * name, and each binding looks up only its own.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * tagsContainer and tagsLayout are separate lookups; nothing here checks whether one sits inside
   * the other.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final HorizontalScrollView tagsLayout;

  private BugListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearQuery,
      @NonNull EditText inputSearch, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout searchLayout, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout tagsContainer, @NonNull HorizontalScrollView tagsLayout) {
    this.rootView = rootView;
    this.clearQuery = clearQuery;
    this.inputSearch = inputSearch;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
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
  public static BugListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the binding with its root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the root is added below only when the flag is
    // true. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bug_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break it names the view that was not found. The
    // lookup order below decides which missing view is reported.
    missingId: {
      ImageButton clearQuery;
      id = R.id.clearQuery;
      // findViewById searches the root and its descendants; if several share the ID, the first one
      // it returns is the one bound.
      clearQuery = rootView.findViewById(id);
      if (clearQuery == null) {
        break missingId;
      }

      EditText inputSearch;
      id = R.id.input_search;
      inputSearch = rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }

      RecyclerView recyclerView;
      id = R.id.recycler_view;
      recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      RelativeLayout searchLayout;
      id = R.id.search_layout;
      searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeContainer;
      id = R.id.swipe_container;
      swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      LinearLayout tagsContainer;
      id = R.id.tags_container;
      tagsContainer = rootView.findViewById(id);
      if (tagsContainer == null) {
        break missingId;
      }

      HorizontalScrollView tagsLayout;
      id = R.id.tags_layout;
      tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another kind of view.
      return new BugListFragmentBinding((LinearLayout) rootView, clearQuery, inputSearch,
          recyclerView, searchLayout, swipeContainer, tagsContainer, tagsLayout);
    }
    // For example, a layout without tags_layout ends up here with id equal to R.id.tags_layout,
    // and the message names ":id/tags_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
