/*
 * Binds the linked-bug item layout to typed fields. inflate inflates R.layout.item_view_linked_bug
 * and passes the root to bind. bind looks up the title text view and then the severity icon by ID,
 * and stores both with the root in a new instance whose fields never change. If either child is
 * absent, bind throws a NullPointerException that names the ID it could not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewLinkedBugBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bugTitleTv;

  @NonNull
  public final AppCompatImageView severityIconView;

  private ItemViewLinkedBugBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bugTitleTv, @NonNull AppCompatImageView severityIconView) {
    this.rootView = rootView;
    this.bugTitleTv = bugTitleTv;
    this.severityIconView = severityIconView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLinkedBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLinkedBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding it. Adding happens on the next line, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_view_linked_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLinkedBugBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds the ID that
    // was not found. For example, a missing bugTitleTv exits here before severityIconView is
    // searched.
    missingId: {
      id = R.id.bugTitleTv;
      AppCompatTextView bugTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (bugTitleTv == null) {
        break missingId;
      }

      id = R.id.severityIconView;
      AppCompatImageView severityIconView = (AppCompatImageView) rootView.findViewById(id);
      if (severityIconView == null) {
        break missingId;
      }

      // Casts the root without checking its type, so a root that is not a LinearLayoutCompat
      // throws ClassCastException.
      return new ItemViewLinkedBugBinding((LinearLayoutCompat) rootView, bugTitleTv,
          severityIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
