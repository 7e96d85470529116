/*
 * Holds direct references to the three views of the view_invitation_access layout, so callers
 * avoid repeated lookups. inflate attaches the layout's views to a caller-supplied parent, and
 * bind then resolves each child by id under that parent, which becomes the root. Lookup stops at
 * the first id it cannot find and throws with that id's resource name. Otherwise it returns a
 * binding whose references are all non-null and final.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

import java.util.Objects;

public final class ViewInvitationAccessBinding implements ViewBinding {
  /**
   * This is whatever view bind searched; after inflate it is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView accessTitle;

  @NonNull
  public final ConstraintLayout lockedLayout;

  @NonNull
  public final LinearLayoutCompat unlockedLayout;

  private ViewInvitationAccessBinding(@NonNull View rootView,
      @NonNull AppCompatTextView accessTitle, @NonNull ConstraintLayout lockedLayout,
      @NonNull LinearLayoutCompat unlockedLayout) {
    this.rootView = rootView;
    this.accessTitle = accessTitle;
    this.lockedLayout = lockedLayout;
    this.unlockedLayout = unlockedLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it, and it, not a new view,
    // is what bind searches and keeps as root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_invitation_access, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInvitationAccessBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.accessTitle;
      AppCompatTextView accessTitle = rootView.findViewById(id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.lockedLayout;
      ConstraintLayout lockedLayout = rootView.findViewById(id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = R.id.unlockedLayout;
      LinearLayoutCompat unlockedLayout = rootView.findViewById(id);
      if (unlockedLayout == null) {
        break missingId;
      }

      return new ViewInvitationAccessBinding(rootView, accessTitle, lockedLayout, unlockedLayout);
    }
    // Reached only through a break, so id still holds the first id that failed. Example: if
    // accessTitle is found but lockedLayout is not, the message carries lockedLayout's resource
    // name and unlockedLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
