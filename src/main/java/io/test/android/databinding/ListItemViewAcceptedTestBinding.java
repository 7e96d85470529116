/*
 * Binds the list_item_view_accepted_test layout, whose root is a LinearLayoutCompat with no
 * children bound by id. bind only checks the root for null and casts it, so getRoot and
 * itemRootView give the same view.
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

import java.util.Objects;

public final class ListItemViewAcceptedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemRootView;

  private ListItemViewAcceptedTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemRootView) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewAcceptedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewAcceptedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_view_accepted_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewAcceptedTestBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of another type
    // throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    LinearLayoutCompat itemRootView = (LinearLayoutCompat) rootView;

    return new ListItemViewAcceptedTestBinding((LinearLayoutCompat) rootView, itemRootView);
  }
}
