/*
 * Keeps typed references to the seven child views of the list_item_inivtation layout, whose root
 * is a RelativeLayout. The inflate overloads build that tree and pass its root to bind. bind looks
 * up customer, icon, progress, status, testDetails, title and type in that order. It stops at the
 * first one that is absent and throws a NullPointerException naming it; otherwise it builds the
 * binding through the private constructor.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemInivtationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout testDetails;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ListItemInivtationBinding(@NonNull RelativeLayout rootView, @NonNull TextView customer,
      @NonNull AppCompatImageView icon, @NonNull ProgressBar progress, @NonNull TextView status,
      @NonNull LinearLayout testDetails, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.customer = customer;
    this.icon = icon;
    this.progress = progress;
    this.status = status;
    this.testDetails = testDetails;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInivtationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInivtationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate the root's LayoutParams
    // while inflate still returns the item root, not the parent.
    View root = inflater.inflate(R.layout.list_item_inivtation, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInivtationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Every null check breaks out of this block with id left at the failing lookup, so the code
    // after the block runs only on failure. If status is absent, customer, icon and progress were
    // already found and the message names R.id.status.
    missingId: {
      id = R.id.customer;
      TextView customer = rootView.findViewById(id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.testDetails;
      LinearLayout testDetails = rootView.findViewById(id);
      if (testDetails == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      return new ListItemInivtationBinding((RelativeLayout) rootView, customer, icon, progress,
          status, testDetails, title, type);
    }
    // getResourceName turns the int into the resource name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
