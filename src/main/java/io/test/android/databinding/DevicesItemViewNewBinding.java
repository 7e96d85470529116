/*
 * Caches the device item layout's root ConstraintLayout together with four required children: two
 * text views, an icon and a LinearLayout. Instances come only from bind, reached directly or
 * through either inflate overload. bind checks the ids in declaration order and throws on the
 * first one absent, so a returned holder has no null fields.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DevicesItemViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final AppCompatImageView deviceIcon;

  /**
   * A ViewGroup rather than a leaf view; bind checks only that it exists, not what it contains.
   */
  @NonNull
  public final LinearLayout devices;

  @NonNull
  public final AppCompatTextView osName;

  private DevicesItemViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryName, @NonNull AppCompatImageView deviceIcon,
      @NonNull LinearLayout devices, @NonNull AppCompatTextView osName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.deviceIcon = deviceIcon;
    this.devices = devices;
    this.osName = osName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesItemViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the tree is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesItemViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; passing true would make inflate return
    // parent instead.
    View root = inflater.inflate(R.layout.devices_item_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesItemViewNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryName;
      AppCompatTextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      // The declared type is checked by the implicit cast on assignment, so a non-LinearLayout
      // under this id throws ClassCastException.
      id = R.id.devices;
      LinearLayout devices = rootView.findViewById(id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.osName;
      AppCompatTextView osName = rootView.findViewById(id);
      if (osName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DevicesItemViewNewBinding((ConstraintLayout) rootView, categoryName, deviceIcon,
          devices, osName);
    }
    // Reached only through a break, when id names the first of categoryName, deviceIcon, devices
    // and osName that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
