/*
 * Binds the list_item_devices layout, rooted in a RelativeLayout, to typed references for a
 * LinearLayout container, an icon, and two text views. inflate creates the tree and passes its
 * root to bind. bind checks the four children in declaration order, and builds the holder only if
 * all of them are present; otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout devices;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView os;

  private ListItemDevicesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout devices,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView os) {
    this.rootView = rootView;
    this.devices = devices;
    this.icon = icon;
    this.name = name;
    this.os = os;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout parameters. The root joins
    // the parent only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDevicesBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of the block with id still set to that lookup. For
    // example, a layout missing os ends with id equal to R.id.os after devices, icon, and name
    // were found.
    missingId: {
      id = R.id.devices;
      LinearLayout devices = rootView.findViewById(id);
      if (devices == null) {
        break missingId;
      }

      // The icon id is taken from androidx.media's R class, not the app's R, so the lookup matches
      // the value that class defines for icon.
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.os;
      AppCompatTextView os = rootView.findViewById(id);
      if (os == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup succeeds, so a root of another
      // type fails here with ClassCastException.
      return new ListItemDevicesBinding((RelativeLayout) rootView, devices, icon, name, os);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
