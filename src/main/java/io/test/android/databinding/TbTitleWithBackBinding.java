/*
 * Binds the tb_title_with_back layout, a Toolbar root with a back image and a title text view. It
 * works like the variant with an extra action: inflate produces the root, and bind finds both
 * children by id and returns the binding or throws on the first absent one.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TbTitleWithBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  private TbTitleWithBackBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView toolbarBack,
      @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbTitleWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing supplies layout params beyond those in the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbTitleWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the Toolbar root that bind casts; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.tb_title_with_back, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbTitleWithBackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // toolbarBack is checked first, so a layout missing both children reports toolbarBack only.
      id = R.id.toolbarBack;
      AppCompatImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      AppCompatTextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Casting to Toolbar throws ClassCastException if the root is some other view type, even
      // when both children were found.
      return new TbTitleWithBackBinding((Toolbar) rootView, toolbarBack, toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
