/*
 * Caches the eight views of the view_invitation_access_locked layout: six plain Views addressed as
 * a three-row, two-column grid, plus a button and a note text. inflate attaches the layout to a
 * required parent and binds against that parent. bind looks each id up in a fixed order and either
 * returns a binding with every reference set or throws naming the first id not found. Instances
 * hold only these final references and no other state.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.test.android.R;

import java.util.Objects;

public final class ViewInvitationAccessLockedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The six grid cells are typed only as View, so callers get no widget-specific methods from them
   * without a cast of their own.
   */
  @NonNull
  public final View row1column1;

  @NonNull
  public final View row1column2;

  @NonNull
  public final View row2column1;

  @NonNull
  public final View row2column2;

  @NonNull
  public final View row3column1;

  @NonNull
  public final View row3column2;

  @NonNull
  public final MaterialButton unlockAccessBtn;

  @NonNull
  public final AppCompatTextView unlockingNoteTv;

  private ViewInvitationAccessLockedBinding(@NonNull View rootView, @NonNull View row1column1,
      @NonNull View row1column2, @NonNull View row2column1, @NonNull View row2column2,
      @NonNull View row3column1, @NonNull View row3column2,
      @NonNull MaterialButton unlockAccessBtn, @NonNull AppCompatTextView unlockingNoteTv) {
    this.rootView = rootView;
    this.row1column1 = row1column1;
    this.row1column2 = row1column2;
    this.row2column1 = row2column1;
    this.row2column2 = row2column2;
    this.row3column1 = row3column1;
    this.row3column2 = row3column2;
    this.unlockAccessBtn = unlockAccessBtn;
    this.unlockingNoteTv = unlockingNoteTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvitationAccessLockedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, since the inflated children are attached to it
    // and it serves as the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, inflate(int, ViewGroup) attaches the views and returns parent, so the
    // result is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_invitation_access_locked, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInvitationAccessLockedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // Checks run in field order, starting from row1column1, so when several ids are absent only
    // the first of them is reported.
    missingId: {
      id = R.id.row1column1;
      View row1column1 = rootView.findViewById(id);
      if (row1column1 == null) {
        break missingId;
      }

      id = R.id.row1column2;
      View row1column2 = rootView.findViewById(id);
      if (row1column2 == null) {
        break missingId;
      }

      id = R.id.row2column1;
      View row2column1 = rootView.findViewById(id);
      if (row2column1 == null) {
        break missingId;
      }

      id = R.id.row2column2;
      View row2column2 = rootView.findViewById(id);
      if (row2column2 == null) {
        break missingId;
      }

      id = R.id.row3column1;
      View row3column1 = rootView.findViewById(id);
      if (row3column1 == null) {
        break missingId;
      }

      id = R.id.row3column2;
      View row3column2 = rootView.findViewById(id);
      if (row3column2 == null) {
        break missingId;
      }

      id = R.id.unlockAccessBtn;
      MaterialButton unlockAccessBtn = rootView.findViewById(id);
      if (unlockAccessBtn == null) {
        break missingId;
      }

      id = R.id.unlockingNoteTv;
      AppCompatTextView unlockingNoteTv = rootView.findViewById(id);
      if (unlockingNoteTv == null) {
        break missingId;
      }

      return new ViewInvitationAccessLockedBinding(rootView, row1column1, row1column2, row2column1,
          row2column2, row3column1, row3column2, unlockAccessBtn, unlockingNoteTv);
    }
    // getResourceName maps the numeric id back to its package:type/entry name. Example: if only
    // the button is missing, the message ends with the entry unlockAccessBtn instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
