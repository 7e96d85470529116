/*
 * Binds the tb_title_with_back_and_single_action layout, a Toolbar root carrying a back image, one
 * action image and a title text view. Both inflate overloads inflate the layout and then delegate
 * to bind. bind resolves the three children by id and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class TbTitleWithBackAndSingleActionBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView toolbarAction;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  /**
   * toolbarAction and toolbarBack are both AppCompatImageView, so swapping their arguments would
   * compile yet give each field the other's view.
   */
  private TbTitleWithBackAndSingleActionBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView toolbarAction, @NonNull AppCompatImageView toolbarBack,
      @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarAction = toolbarAction;
    this.toolbarBack = toolbarBack;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbTitleWithBackAndSingleActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout params its own layout file
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbTitleWithBackAndSingleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the Toolbar root itself; parent is used only
    // to build its layout params.
    View root = inflater.inflate(R.layout.tb_title_with_back_and_single_action, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbTitleWithBackAndSingleActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked in the order toolbarAction, toolbarBack, toolbarTitleTv; if both toolbarBack and
      // toolbarTitleTv are missing, only toolbarBack is reported.
      id = R.id.toolbarAction;
      AppCompatImageView toolbarAction = rootView.findViewById(id);
      if (toolbarAction == null) {
        break missingId;
      }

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

      // The root must be a Toolbar; any other root type throws ClassCastException here, after all
      // three lookups have succeeded.
      return new TbTitleWithBackAndSingleActionBinding((Toolbar) rootView, toolbarAction,
          toolbarBack, toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
