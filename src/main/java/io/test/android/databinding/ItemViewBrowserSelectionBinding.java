/*
 * Binds the item_view_browser_selection layout: a LinearLayoutCompat root containing a
 * RecyclerView and a title TextView. The inflate overloads create the tree and call bind. bind
 * finds both children, throws with the missing ID's name if either is absent, and otherwise builds
 * the binding.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBrowserSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Gives callers the list so they can attach an adapter and layout manager; this class does
   * neither.
   */
  @NonNull
  public final RecyclerView browserSelector;

  @NonNull
  public final TextView titleTv;

  private ItemViewBrowserSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView browserSelector, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.browserSelector = browserSelector;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent set to true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_browser_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBrowserSelectionBinding bind(@NonNull View rootView) {
    int id;
    // browser_selector is checked before titleTv, so if both are missing, the exception names
    // browser_selector.
    missingId: {
      id = R.id.browser_selector;
      RecyclerView browserSelector = rootView.findViewById(id);
      if (browserSelector == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here, not the missing-ID exception.
      return new ItemViewBrowserSelectionBinding((LinearLayoutCompat) rootView, browserSelector,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
