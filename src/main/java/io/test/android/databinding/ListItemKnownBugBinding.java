/*
 * Holds typed references to the five child views of the list_item_known_bug layout under a
 * RelativeLayout root. Inflating goes through bind, which finds bug_id, description_secondary,
 * icon, time_past and title in that order. It throws a NullPointerException naming the first
 * absent id; on success the private constructor only stores the references.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemKnownBugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bugId;

  @NonNull
  public final TextView descriptionSecondary;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView timePast;

  @NonNull
  public final TextView title;

  /**
   * Private: every instance comes from bind, which has already ruled out null children.
   */
  private ListItemKnownBugBinding(@NonNull RelativeLayout rootView, @NonNull TextView bugId,
      @NonNull TextView descriptionSecondary, @NonNull AppCompatImageView icon,
      @NonNull TextView timePast, @NonNull TextView title) {
    this.rootView = rootView;
    this.bugId = bugId;
    this.descriptionSecondary = descriptionSecondary;
    this.icon = icon;
    this.timePast = timePast;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKnownBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKnownBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned view is the item root; attaching
    // is left to the flag below.
    View root = inflater.inflate(R.layout.list_item_known_bug, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKnownBugBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Breaking out leaves id set to the lookup that returned null. If time_past is absent, id
    // holds R.id.time_past on exit and title is never searched.
    missingId: {
      id = R.id.bug_id;
      TextView bugId = rootView.findViewById(id);
      if (bugId == null) {
        break missingId;
      }

      id = R.id.description_secondary;
      TextView descriptionSecondary = rootView.findViewById(id);
      if (descriptionSecondary == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time_past;
      TextView timePast = rootView.findViewById(id);
      if (timePast == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListItemKnownBugBinding((RelativeLayout) rootView, bugId, descriptionSecondary,
          icon, timePast, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
