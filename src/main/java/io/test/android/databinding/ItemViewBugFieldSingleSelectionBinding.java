/*
 * Wraps the item_view_bug_field_single_selection layout: a divider, an error TextView, a
 * RecyclerView field selector and a title TextView inside a LinearLayoutCompat root. Inflation
 * goes through the three-argument inflate, which hands the root to bind. bind checks the children
 * in the order divider, errorTv, fieldSelector, titleTv. If one is missing, it throws a
 * NullPointerException carrying that view's resource name. Otherwise it returns a holder whose
 * public fields point at the found views.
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

public final class ItemViewBugFieldSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RecyclerView fieldSelector;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldSingleSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider, @NonNull TextView errorTv, @NonNull RecyclerView fieldSelector,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorTv = errorTv;
    this.fieldSelector = fieldSelector;
    this.titleTv = titleTv;
  }

  /**
   * The root is the LinearLayoutCompat passed to bind, returned with its concrete type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugFieldSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; inflating with attach false makes the call
    // return the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_view_bug_field_single_selection, parent, false);
    // A true attachToParent with a null parent throws when addView is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldSingleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path with id
    // set to the lookup that failed. For example, a layout missing only titleTv passes three
    // checks and then reports titleTv.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.fieldSelector;
      RecyclerView fieldSelector = rootView.findViewById(id);
      if (fieldSelector == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayoutCompat; any other root type throws
      // ClassCastException at this point.
      return new ItemViewBugFieldSingleSelectionBinding((LinearLayoutCompat) rootView, divider,
          errorTv, fieldSelector, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
