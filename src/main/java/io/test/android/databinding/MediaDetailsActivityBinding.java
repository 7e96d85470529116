/*
 * Binds the media_details_activity layout, whose only required child is the carousel view, to a
 * typed field. Both inflate methods inflate the layout without attaching it, optionally add it to
 * the parent, and then delegate to bind. bind throws a NullPointerException naming the id if the
 * carousel is absent.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.MediaCarouselView;

public final class MediaDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaCarouselView carouselView;

  private MediaDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaCarouselView carouselView) {
    this.rootView = rootView;
    this.carouselView = carouselView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // whenever attaching.
    View root = inflater.inflate(R.layout.media_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaDetailsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.carouselView;
      MediaCarouselView carouselView = (MediaCarouselView) rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MediaDetailsActivityBinding((ConstraintLayout) rootView, carouselView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
