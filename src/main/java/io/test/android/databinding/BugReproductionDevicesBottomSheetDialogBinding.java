/*
 * Binds a bottom-sheet dialog layout rooted in a ScrollView that holds three RecyclerViews with
 * their titles and a divider-like pipe view. Both inflate overloads create the tree and hand its
 * root to bind. bind finds all seven children in a fixed order, and the first missing ID ends it
 * with a NullPointerException naming that resource.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BugReproductionDevicesBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * devicesRV, negativeDevicesRV and reproducedDevicesRV are three separate lists, each found
   * under its own ID.
   */
  @NonNull
  public final RecyclerView devicesRV;

  @NonNull
  public final AppCompatTextView devicesTitle;

  @NonNull
  public final RecyclerView negativeDevicesRV;

  @NonNull
  public final AppCompatTextView negativeDevicesTitle;

  /**
   * Kept as a plain View, so bind accepts any view class for R.id.pipe.
   */
  @NonNull
  public final View pipe;

  /**
   * The three titles are separate text views; this binding does not tie any title to a particular
   * list.
   */
  @NonNull
  public final AppCompatTextView positiveDevicesTitle;

  @NonNull
  public final RecyclerView reproducedDevicesRV;

  private BugReproductionDevicesBottomSheetDialogBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView devicesRV, @NonNull AppCompatTextView devicesTitle,
      @NonNull RecyclerView negativeDevicesRV, @NonNull AppCompatTextView negativeDevicesTitle,
      @NonNull View pipe, @NonNull AppCompatTextView positiveDevicesTitle,
      @NonNull RecyclerView reproducedDevicesRV) {
    this.rootView = rootView;
    this.devicesRV = devicesRV;
    this.devicesTitle = devicesTitle;
    this.negativeDevicesRV = negativeDevicesRV;
    this.negativeDevicesTitle = negativeDevicesTitle;
    this.pipe = pipe;
    this.positiveDevicesTitle = positiveDevicesTitle;
    this.reproducedDevicesRV = reproducedDevicesRV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BugReproductionDevicesBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugReproductionDevicesBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false defers attachment to addView below. That call
    // runs only if attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bug_reproduction_devices_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugReproductionDevicesBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks to the error path. The six lookups after a failed one
    // are skipped, so only one missing ID is ever reported per call.
    missingId: {
      RecyclerView devicesRV;
      // id is set before each lookup so the error path can report exactly the view that failed.
      id = R.id.devices_r_v;
      devicesRV = rootView.findViewById(id);
      if (devicesRV == null) {
        break missingId;
      }

      AppCompatTextView devicesTitle;
      id = R.id.devices_title;
      devicesTitle = rootView.findViewById(id);
      if (devicesTitle == null) {
        break missingId;
      }

      RecyclerView negativeDevicesRV;
      id = R.id.negative_devices_r_v;
      negativeDevicesRV = rootView.findViewById(id);
      if (negativeDevicesRV == null) {
        break missingId;
      }

      AppCompatTextView negativeDevicesTitle;
      id = R.id.negative_devices_title;
      negativeDevicesTitle = rootView.findViewById(id);
      if (negativeDevicesTitle == null) {
        break missingId;
      }

      View pipe;
      id = R.id.pipe;
      pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      AppCompatTextView positiveDevicesTitle;
      id = R.id.positive_devices_title;
      positiveDevicesTitle = rootView.findViewById(id);
      if (positiveDevicesTitle == null) {
        break missingId;
      }

      RecyclerView reproducedDevicesRV;
      id = R.id.reproduced_devices_r_v;
      reproducedDevicesRV = rootView.findViewById(id);
      if (reproducedDevicesRV == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws ClassCastException here after every
      // child was found.
      return new BugReproductionDevicesBottomSheetDialogBinding((ScrollView) rootView, devicesRV,
          devicesTitle, negativeDevicesRV, negativeDevicesTitle, pipe, positiveDevicesTitle,
          reproducedDevicesRV);
    }
    // The exception message carries the resource name, for example one ending in
    // ":id/reproduced_devices_r_v" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
