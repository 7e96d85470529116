/*
 * Binds the dialog_selected_devices layout, rooted at a ScrollView, to a content layout, a
 * RecyclerView, a title and a plain View. The inflate overloads inflate the layout and call bind.
 * bind looks up the four ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The type Dialog selected devices binding.
 */
public final class DialogSelectedDevicesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout devicesContentLayout;

  @NonNull
  public final RecyclerView devicesRV;

  @NonNull
  public final AppCompatTextView devicesTitle;

  /**
   * Kept as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View pipe;

  private DialogSelectedDevicesBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout devicesContentLayout, @NonNull RecyclerView devicesRV,
      @NonNull AppCompatTextView devicesTitle, @NonNull View pipe) {
    this.rootView = rootView;
    this.devicesContentLayout = devicesContentLayout;
    this.devicesRV = devicesRV;
    this.devicesTitle = devicesTitle;
    this.pipe = pipe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned root is the inflated ScrollView.
    View root = inflater.inflate(R.layout.dialog_selected_devices, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.devicesContentLayout;
      ConstraintLayout devicesContentLayout = rootView.findViewById(id);
      if (devicesContentLayout == null) {
        break missingId;
      }

      id = R.id.devicesRV;
      RecyclerView devicesRV = rootView.findViewById(id);
      if (devicesRV == null) {
        break missingId;
      }

      id = R.id.devicesTitle;
      AppCompatTextView devicesTitle = rootView.findViewById(id);
      if (devicesTitle == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws a ClassCastException here, after all four lookups.
      return new DialogSelectedDevicesBinding((ScrollView) rootView, devicesContentLayout, devicesRV,
          devicesTitle, pipe);
    }
    // Example: with devicesRV present but devicesTitle absent, the message names the resource of
    // R.id.devicesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
