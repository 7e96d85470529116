/*
 * Binds the item_view_bug_field_multi_selection layout into a holder with four required children:
 * a RecyclerView device selector, a divider, an error TextView and a title TextView. The inflate
 * overloads create the layout and delegate to bind. bind resolves the children in the order
 * deviceSelector, divider, errorTv, titleTv and stops at the first one absent. A successful bind
 * yields final fields, so the holder stays tied to that one view tree.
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

public final class ItemViewBugFieldMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView deviceSelector;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldMultiSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView deviceSelector, @NonNull View divider, @NonNull TextView errorTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.deviceSelector = deviceSelector;
    this.divider = divider;
    this.errorTv = errorTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same LinearLayoutCompat given at construction, typed narrowly so no cast is
   * needed.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout params from XML are not applied by the inflater, and no
   * attach is attempted.
   */
  @NonNull
  public static ItemViewBugFieldMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent; attaching,
    // if wanted, happens on the next line.
    View root = inflater.inflate(R.layout.item_view_bug_field_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldMultiSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the missing view. For
    // example, with deviceSelector and divider present but errorTv absent, the exception reports
    // the name of errorTv.
    missingId: {
      id = R.id.deviceSelector;
      RecyclerView deviceSelector = rootView.findViewById(id);
      if (deviceSelector == null) {
        break missingId;
      }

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

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemViewBugFieldMultiSelectionBinding((LinearLayoutCompat) rootView, deviceSelector,
          divider, errorTv, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
