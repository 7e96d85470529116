/*
 * Binds the list_item_test_session layout, rooted at a LinearLayoutCompat, to eight typed child
 * fields. The inflate overloads create the tree from that layout, optionally add it to a parent,
 * and call bind. bind finds annotation, annotation_title, bugs, collapse, collapsed_view,
 * duration, stories and title in that order. The first id that is not found ends the search with a
 * NullPointerException carrying its resource name; otherwise the private constructor stores all
 * references.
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
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemTestSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView annotation;

  @NonNull
  public final AppCompatTextView annotationTitle;

  @NonNull
  public final AppCompatTextView bugs;

  @NonNull
  public final AppCompatImageView collapse;

  @NonNull
  public final LinearLayoutCompat collapsedView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView stories;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind once all eight lookups have returned views.
   */
  private ListItemTestSessionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView annotation, @NonNull AppCompatTextView annotationTitle,
      @NonNull AppCompatTextView bugs, @NonNull AppCompatImageView collapse,
      @NonNull LinearLayoutCompat collapsedView, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView stories, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.annotationTitle = annotationTitle;
    this.bugs = bugs;
    this.collapse = collapse;
    this.collapsedView = collapsedView;
    this.duration = duration;
    this.stories = stories;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTestSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTestSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root even if a parent is given, and that
    // parent still produces its LayoutParams.
    View root = inflater.inflate(R.layout.list_item_test_session, parent, false);
    // Needs a non-null parent; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a failed lookup throws with the view already attached
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemTestSessionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // A break leaves the block with id at the lookup that failed. If duration is missing, the five
    // lookups before it succeeded and the message names R.id.duration.
    missingId: {
      id = R.id.annotation;
      AppCompatTextView annotation = rootView.findViewById(id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.annotation_title;
      AppCompatTextView annotationTitle = rootView.findViewById(id);
      if (annotationTitle == null) {
        break missingId;
      }

      id = R.id.bugs;
      AppCompatTextView bugs = rootView.findViewById(id);
      if (bugs == null) {
        break missingId;
      }

      id = R.id.collapse;
      AppCompatImageView collapse = rootView.findViewById(id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.collapsed_view;
      LinearLayoutCompat collapsedView = rootView.findViewById(id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.stories;
      AppCompatTextView stories = rootView.findViewById(id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ListItemTestSessionBinding((LinearLayoutCompat) rootView, annotation,
          annotationTitle, bugs, collapse, collapsedView, duration, stories, title);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
