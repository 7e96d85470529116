/*
 * Gives typed access to the tb_landing toolbar layout, with a back image, a job filter image, a
 * filter dot image, a log-out text and a title text under a Toolbar root. Both inflate overloads
 * go through bind, which resolves the five children in a fixed order. It builds the binding only
 * when all are present, and otherwise throws a NullPointerException that names the first missing
 * id.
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

public final class TbLandingBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView filterDot;

  @NonNull
  public final AppCompatImageView jobFilter;

  @NonNull
  public final AppCompatTextView logOutTv;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  /**
   * Private; bind is the only caller and passes views it has checked for null.
   */
  private TbLandingBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView filterDot,
      @NonNull AppCompatImageView jobFilter, @NonNull AppCompatTextView logOutTv,
      @NonNull AppCompatImageView toolbarBack, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.filterDot = filterDot;
    this.jobFilter = jobFilter;
    this.logOutTv = logOutTv;
    this.toolbarBack = toolbarBack;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's Toolbar rather than the parent; attaching
    // is an explicit addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.tb_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is filter_dot, jobFilter, logOutTv, toolbar_back, toolbar_title_tv; a missing
    // filter_dot is reported even if later views are also absent.
    missingId: {
      id = R.id.filter_dot;
      AppCompatImageView filterDot = rootView.findViewById(id);
      if (filterDot == null) {
        break missingId;
      }

      id = R.id.jobFilter;
      AppCompatImageView jobFilter = rootView.findViewById(id);
      if (jobFilter == null) {
        break missingId;
      }

      id = R.id.logOutTv;
      AppCompatTextView logOutTv = rootView.findViewById(id);
      if (logOutTv == null) {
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

      // Throws ClassCastException if the root is not an androidx Toolbar.
      return new TbLandingBinding((Toolbar) rootView, filterDot, jobFilter, logOutTv, toolbarBack,
          toolbarTitleTv);
    }
    // getResourceName maps the id to its package:type/entry name for the message, and can itself
    // throw Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
