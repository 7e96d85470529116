/*
 * Holds typed references to the views of the item_view_bug_field_dropdown layout: a divider, a
 * DropdownSpinner and a title TextView under a LinearLayoutCompat root. Both inflate overloads
 * build that layout and pass its root to bind. bind looks up each child by ID and either returns
 * the holder or throws, naming the first ID it could not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.views.DropdownSpinner;

public final class ItemViewBugFieldDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DropdownSpinner fieldSelector;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldDropdownBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider, @NonNull DropdownSpinner fieldSelector, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.fieldSelector = fieldSelector;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the return type to LinearLayoutCompat, so callers can use the root's linear-layout API
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugFieldDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout's own root rather than the parent,
    // which is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_view_bug_field_dropdown, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id at the first missing
    // view. For example, if divider is found but fieldSelector is not, the message ends with a
    // resource name of the form package:id/fieldSelector.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fieldSelector;
      DropdownSpinner fieldSelector = rootView.findViewById(id);
      if (fieldSelector == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with a ClassCastException, even
      // when every child was found.
      return new ItemViewBugFieldDropdownBinding((LinearLayoutCompat) rootView, divider,
          fieldSelector, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
