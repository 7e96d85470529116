/*
 * Provides typed access to the item_view_bug_field_type_attachments layout: a divider, an
 * AttachmentsListContainer and a title TextView inside a LinearLayoutCompat root. The inflate
 * overloads inflate the layout and always route the root through bind. bind resolves the three
 * children by ID in the order divider, fieldsContainer, titleTv. It then either constructs the
 * holder or throws, naming the first missing ID.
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
import io.test.android.submission.AttachmentsListContainer;

public final class ItemViewBugFieldTypeAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AttachmentsListContainer fieldsContainer;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldTypeAttachmentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider, @NonNull AttachmentsListContainer fieldsContainer,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.fieldsContainer = fieldsContainer;
    this.titleTv = titleTv;
  }

  /**
   * Returns the root with its concrete LinearLayoutCompat type, which is the view to add to or
   * remove from a parent.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugFieldTypeAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldTypeAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root, not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_view_bug_field_type_attachments, parent, false);
    // attachToParent true requires a non-null parent; with the one-argument overload it is always
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldTypeAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still set to the ID just searched. For example, if
    // fieldsContainer is missing, id equals R.id.fieldsContainer and the exception message names
    // it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      AttachmentsListContainer fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemViewBugFieldTypeAttachmentsBinding((LinearLayoutCompat) rootView, divider,
          fieldsContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
