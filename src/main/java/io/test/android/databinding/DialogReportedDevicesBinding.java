/*
 * Binds the dialog_reported_devices layout, a NestedScrollView holding three RecyclerViews and two
 * text views, to final fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind searches the ids in a fixed order and throws at the first missing one. Otherwise it passes
 * all five views and the cast root to the private constructor.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The type Dialog reported devices binding.
 */
public final class DialogReportedDevicesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView notReproducibleDevices;

  @NonNull
  public final RecyclerView reproducibleDevices;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView titleNegative;

  @NonNull
  public final AppCompatTextView titlePositive;

  private DialogReportedDevicesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView notReproducibleDevices, @NonNull RecyclerView reproducibleDevices,
      @NonNull RecyclerView rvDevices, @NonNull AppCompatTextView titleNegative,
      @NonNull AppCompatTextView titlePositive) {
    this.rootView = rootView;
    this.notReproducibleDevices = notReproducibleDevices;
    this.reproducibleDevices = reproducibleDevices;
    this.rvDevices = rvDevices;
    this.titleNegative = titleNegative;
    this.titlePositive = titlePositive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root; the parent, if any, only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_reported_devices, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogReportedDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For a root missing both reproducible_devices and
      // title_positive, only reproducible_devices is reported.
      id = R.id.not_reproducible_devices;
      RecyclerView notReproducibleDevices = rootView.findViewById(id);
      if (notReproducibleDevices == null) {
        break missingId;
      }

      id = R.id.reproducible_devices;
      RecyclerView reproducibleDevices = rootView.findViewById(id);
      if (reproducibleDevices == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = rootView.findViewById(id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.title_negative;
      AppCompatTextView titleNegative = rootView.findViewById(id);
      if (titleNegative == null) {
        break missingId;
      }

      id = R.id.title_positive;
      AppCompatTextView titlePositive = rootView.findViewById(id);
      if (titlePositive == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after every lookup, so a wrong root type throws a
      // ClassCastException only once all ids are present.
      return new DialogReportedDevicesBinding((NestedScrollView) rootView, notReproducibleDevices,
          reproducibleDevices, rvDevices, titleNegative, titlePositive);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
