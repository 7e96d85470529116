/*
 * Binds the item_view_bug_devices layout: a RecyclerView and an error TextView under a
 * LinearLayoutCompat root. The inflate overloads create the tree and call bind. bind finds both
 * children, throws with the missing ID's name if either is absent, and otherwise returns the
 * binding.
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

public final class ItemViewBugDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Gives callers the device list so they can set its adapter; this class only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView bugDevicesRv;

  @NonNull
  public final TextView errorTv;

  private ItemViewBugDevicesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView bugDevicesRv, @NonNull TextView errorTv) {
    this.rootView = rootView;
    this.bugDevicesRv = bugDevicesRv;
    this.errorTv = errorTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes layout parameters from the parent but never attaches; attachToParent set to
    // true adds the view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_bug_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugDevicesBinding bind(@NonNull View rootView) {
    int id;
    // bugDevicesRv is looked up first, so when both views are absent, the exception names
    // bugDevicesRv.
    missingId: {
      id = R.id.bugDevicesRv;
      RecyclerView bugDevicesRv = rootView.findViewById(id);
      if (bugDevicesRv == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ItemViewBugDevicesBinding((LinearLayoutCompat) rootView, bugDevicesRv, errorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
