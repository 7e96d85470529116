/*
 * Binds the unlock_access_dialog layout: a ConstraintLayout root with an AppCompatButton, two
 * image views and three text views. The inflate overloads create the layout and hand its root to
 * bind. bind finds the six children by id in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class UnlockAccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptAccessTerms;

  @NonNull
  public final TextView banText;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView icBan;

  @NonNull
  public final TextView titleText;

  /**
   * Three TextView and two ImageView parameters sit side by side, so the order here must match the
   * arguments in bind exactly; a swap still compiles but puts each view in the wrong field.
   */
  private UnlockAccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptAccessTerms, @NonNull TextView banText,
      @NonNull ImageView cancelBtn, @NonNull TextView confirmText, @NonNull ImageView icBan,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptAccessTerms = acceptAccessTerms;
    this.banText = banText;
    this.cancelBtn = cancelBtn;
    this.confirmText = confirmText;
    this.icBan = icBan;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockAccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockAccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root itself rather than parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.unlock_access_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockAccessDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked in the order accept_access_terms, ban_text, cancel_btn, confirm_text, ic_ban,
      // title_text; if cancel_btn and ic_ban are both missing, only cancel_btn is reported.
      id = R.id.accept_access_terms;
      AppCompatButton acceptAccessTerms = rootView.findViewById(id);
      if (acceptAccessTerms == null) {
        break missingId;
      }

      id = R.id.ban_text;
      TextView banText = rootView.findViewById(id);
      if (banText == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.ic_ban;
      ImageView icBan = rootView.findViewById(id);
      if (icBan == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all lookups pass.
      return new UnlockAccessDialogBinding((ConstraintLayout) rootView, acceptAccessTerms, banText,
          cancelBtn, confirmText, icBan, titleText);
    }
    // Example: when only title_text is absent, the first five checks pass, id holds
    // R.id.title_text, and the message ends with its resource name of the form
    // package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
