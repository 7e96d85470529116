/*
 * Binds a reusable header-plus-list row: a LinearLayoutCompat root with a title text view and a
 * RecyclerView. inflate loads the layout and hands its root to bind. bind finds the list first,
 * then the title, and builds the holder only when both exist; otherwise it throws naming the first
 * absent ID.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewHeaderWithListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final AppCompatTextView itemsTitleTv;

  private ItemViewHeaderWithListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView itemsRv, @NonNull AppCompatTextView itemsTitleTv) {
    this.rootView = rootView;
    this.itemsRv = itemsRv;
    this.itemsTitleTv = itemsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHeaderWithListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHeaderWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so root is the row's own layout even when a parent
    // is given. The parent only provides layout parameters until addView.
    View root = inflater.inflate(R.layout.item_view_header_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHeaderWithListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the title, so a layout missing both reports itemsRv. A view of another
      // class with this ID fails the assignment with ClassCastException.
      id = R.id.itemsRv;
      RecyclerView itemsRv = rootView.findViewById(id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.itemsTitleTv;
      AppCompatTextView itemsTitleTv = rootView.findViewById(id);
      if (itemsTitleTv == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat happens only here, after both lookups succeed. A
      // different root type throws ClassCastException at this point.
      return new ItemViewHeaderWithListBinding((LinearLayoutCompat) rootView, itemsRv,
          itemsTitleTv);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName throws
    // Resources.NotFoundException if that ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
