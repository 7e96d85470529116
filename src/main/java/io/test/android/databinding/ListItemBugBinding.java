/*
 * Binds the list_item_bug layout, rooted in a RelativeLayout, to typed references for an id label,
 * a secondary description, an icon, a time label, and a title. inflate creates the tree and calls
 * bind, which looks up the five children by id in declaration order. bind returns a holder for
 * that single tree or throws a NullPointerException with the resource name of the first missing
 * child.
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

public final class ListItemBugBinding implements ViewBinding {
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

  private ListItemBugBinding(@NonNull RelativeLayout rootView, @NonNull TextView bugId,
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
  public static ListItemBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching is left to the
    // addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_bug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBugBinding bind(@NonNull View rootView) {
    int id;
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

      // The icon id, and the title id below, are read from androidx.media's R class rather than
      // the app's R. These two lookups therefore search for whatever values that class defines for
      // icon and title.
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time_past;
      TextView timePast = rootView.findViewById(id);
      if (timePast == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all child lookups succeed, so a root of another
      // type fails here with ClassCastException instead of the missing-id message.
      return new ListItemBugBinding((RelativeLayout) rootView, bugId, descriptionSecondary, icon,
          timePast, title);
    }
    // When reached, id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
