/*
 * Binds the title-with-icon item layout to typed fields. inflate inflates
 * R.layout.item_view_title_with_icon and passes the root to bind. bind looks up the icon view and
 * then the title text by ID, and stores both with the LinearLayoutCompat root. If either is
 * missing, bind throws a NullPointerException naming the ID that was not found.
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

public final class ItemViewTitleWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemIconView;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  private ItemViewTitleWithIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemIconView, @NonNull AppCompatTextView itemTitleTv) {
    this.rootView = rootView;
    this.itemIconView = itemIconView;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTitleWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTitleWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params without attaching. The
    // add happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_view_title_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTitleWithIconBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return while id keeps the missing ID. For example, if
    // itemIconView is absent, id stays R.id.itemIconView and itemTitleTv is never searched.
    missingId: {
      id = R.id.itemIconView;
      AppCompatImageView itemIconView = (AppCompatImageView) rootView.findViewById(id);
      if (itemIconView == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      AppCompatTextView itemTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
      // ClassCastException.
      return new ItemViewTitleWithIconBinding((LinearLayoutCompat) rootView, itemIconView,
          itemTitleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
