/*
 * Binds the item_view_bug_attachments layout, whose only child of interest is an
 * AttachmentsListContainer under a LinearLayoutCompat root. The inflate overloads build the tree
 * and call bind. bind either returns a binding holding that container or throws with the missing
 * ID's name.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.submission.AttachmentsListContainer;

public final class ItemViewBugAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AttachmentsListContainer fieldsContainer;

  private ItemViewBugAttachmentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AttachmentsListContainer fieldsContainer) {
    this.rootView = rootView;
    this.fieldsContainer = fieldsContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachToParent set to true adds it afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_bug_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fieldsContainer;
      // The generic findViewById result is cast to AttachmentsListContainer on assignment, so a
      // view with this ID but another type throws ClassCastException instead of taking the
      // missing-ID branch.
      AttachmentsListContainer fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      return new ItemViewBugAttachmentsBinding((LinearLayoutCompat) rootView, fieldsContainer);
    }
    // With a single lookup, id can only be R.id.fieldsContainer when this code runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
