/*
 * Binds the tb_bug toolbar layout, a Toolbar root with start and end containers, back, devices and
 * info image views and a title text. Callers inflate it through inflate or wrap an existing
 * toolbar with bind, and both paths reach bind. bind resolves the six children by id, in
 * alphabetical field order, and returns the binding only when every one was found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TbBugBinding implements ViewBinding {
  /**
   * Typed as Toolbar so getRoot can be used where a Toolbar is expected without a cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView devicesButton;

  @NonNull
  public final LinearLayoutCompat endContainer;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final LinearLayoutCompat startContainer;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  /**
   * Private; instances come only from bind, after each view was found.
   */
  private TbBugBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView devicesButton,
      @NonNull LinearLayoutCompat endContainer, @NonNull AppCompatImageView infoButton,
      @NonNull LinearLayoutCompat startContainer, @NonNull AppCompatImageView toolbarBack,
      @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.devicesButton = devicesButton;
    this.endContainer = endContainer;
    this.infoButton = infoButton;
    this.startContainer = startContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbBugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the Toolbar itself; with attachToParent true it is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.tb_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbBugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several ids are absent, only the first in the order devices_button, endContainer,
    // info_button, startContainer, toolbar_back, toolbar_title_tv is reported.
    missingId: {
      id = R.id.devices_button;
      AppCompatImageView devicesButton = rootView.findViewById(id);
      if (devicesButton == null) {
        break missingId;
      }

      id = R.id.endContainer;
      LinearLayoutCompat endContainer = rootView.findViewById(id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.info_button;
      AppCompatImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.startContainer;
      LinearLayoutCompat startContainer = rootView.findViewById(id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not an androidx Toolbar.
      return new TbBugBinding((Toolbar) rootView, devicesButton, endContainer, infoButton,
          startContainer, toolbarBack, toolbarTitleTv);
    }
    // The id left by the block is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
