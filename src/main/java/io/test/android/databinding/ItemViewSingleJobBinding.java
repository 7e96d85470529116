/*
 * Binds the single-job item layout to typed fields. inflate inflates R.layout.item_view_single_job
 * and hands the root to bind. bind finds the icon, name, subtitle and title views by ID, in that
 * order, and reuses the root itself as jobRootView. The first ID that is not found stops binding
 * with a NullPointerException that names it.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewSingleJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView jobIcon;

  @NonNull
  public final AppCompatTextView jobNameTv;

  /**
   * Holds the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout jobRootView;

  @NonNull
  public final AppCompatTextView jobSubtitleTv;

  @NonNull
  public final AppCompatTextView jobTitleTv;

  private ItemViewSingleJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView jobIcon, @NonNull AppCompatTextView jobNameTv,
      @NonNull ConstraintLayout jobRootView, @NonNull AppCompatTextView jobSubtitleTv,
      @NonNull AppCompatTextView jobTitleTv) {
    this.rootView = rootView;
    this.jobIcon = jobIcon;
    this.jobNameTv = jobNameTv;
    this.jobRootView = jobRootView;
    this.jobSubtitleTv = jobSubtitleTv;
    this.jobTitleTv = jobTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSingleJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSingleJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_single_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSingleJobBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw while id keeps the last ID searched. For
    // example, if jobNameTv is absent, id is R.id.jobNameTv and jobSubtitleTv and jobTitleTv are
    // never looked up.
    missingId: {
      id = R.id.jobIcon;
      AppCompatImageView jobIcon = (AppCompatImageView) rootView.findViewById(id);
      if (jobIcon == null) {
        break missingId;
      }

      id = R.id.jobNameTv;
      AppCompatTextView jobNameTv = (AppCompatTextView) rootView.findViewById(id);
      if (jobNameTv == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup or null check. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-ID exception.
      ConstraintLayout jobRootView = (ConstraintLayout) rootView;

      id = R.id.jobSubtitleTv;
      AppCompatTextView jobSubtitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (jobSubtitleTv == null) {
        break missingId;
      }

      id = R.id.jobTitleTv;
      AppCompatTextView jobTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (jobTitleTv == null) {
        break missingId;
      }

      return new ItemViewSingleJobBinding((ConstraintLayout) rootView, jobIcon, jobNameTv,
          jobRootView, jobSubtitleTv, jobTitleTv);
    }
    // getResources().getResourceName turns the numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
