/*
 * Holds references into the tb_bug_report toolbar layout, a back button, devices and info image
 * views and a title text under a Toolbar root. bind looks up the four children by id and throws a
 * NullPointerException naming the first one not found, and both inflate methods end in bind.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TbBugReportBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  /**
   * Typed as a plain ImageView, so the view under devices_button may be any ImageView subclass.
   */
  @NonNull
  public final ImageView devicesButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private TbBugReportBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull ImageView devicesButton,
      @NonNull ImageView infoButton, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.devicesButton = devicesButton;
    this.infoButton = infoButton;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned root is the Toolbar; attaching happens afterwards
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tb_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbBugReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is button_back, devices_button, info_button, toolbar_title_tv; the first null
    // leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.button_back;
      AppCompatImageButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.devices_button;
      ImageView devicesButton = rootView.findViewById(id);
      if (devicesButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an androidx Toolbar.
      return new TbBugReportBinding((Toolbar) rootView, buttonBack, devicesButton, infoButton,
          toolbarTitleTv);
    }
    // getResourceName can throw Resources.NotFoundException for an id the resources do not know,
    // in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
