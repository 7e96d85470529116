/*
 * Binds the media_view layout, which has a ViewPager2 named vpCarousel and a LinearLayout named
 * pageIndicatorContainer under a ConstraintLayout root. The inflate methods create the root and
 * pass it to bind. bind finds pageIndicatorContainer first and vpCarousel second, and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.test.android.R;

public final class MediaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout pageIndicatorContainer;

  @NonNull
  public final ViewPager2 vpCarousel;

  private MediaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pageIndicatorContainer, @NonNull ViewPager2 vpCarousel) {
    this.rootView = rootView;
    this.pageIndicatorContainer = pageIndicatorContainer;
    this.vpCarousel = vpCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pageIndicatorContainer;
      // findViewById searches the root and its descendants, so the container may sit at any depth
      // in the layout.
      LinearLayout pageIndicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (pageIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.vpCarousel;
      ViewPager2 vpCarousel = (ViewPager2) rootView.findViewById(id);
      if (vpCarousel == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. The root cast happens only here, so a root that
      // is not a ConstraintLayout surfaces as a ClassCastException after the children were found.
      return new MediaViewBinding((ConstraintLayout) rootView, pageIndicatorContainer, vpCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
