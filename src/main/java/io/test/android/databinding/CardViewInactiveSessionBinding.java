/*
 * Binds the card_view_inactive_session layout, a CardView with one button and one TextView, to
 * typed fields. inflate produces the view tree and bind resolves both children. The binding is
 * either built with both views or the call throws naming the missing ID.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class CardViewInactiveSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton taskActionBtn;

  @NonNull
  public final TextView taskStatusTv;

  private CardViewInactiveSessionBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton taskActionBtn, @NonNull TextView taskStatusTv) {
    this.rootView = rootView;
    this.taskActionBtn = taskActionBtn;
    this.taskStatusTv = taskStatusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewInactiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewInactiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating. Attachment is optional and done
    // by addView, so a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.card_view_inactive_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewInactiveSessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.taskActionBtn;
      AppCompatButton taskActionBtn = rootView.findViewById(id);
      if (taskActionBtn == null) {
        break missingId;
      }

      // Checked only after taskActionBtn was found. If both views are missing, the error names
      // taskActionBtn.
      id = R.id.taskStatusTv;
      TextView taskStatusTv = rootView.findViewById(id);
      if (taskStatusTv == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException after both
      // lookups have passed.
      return new CardViewInactiveSessionBinding((CardView) rootView, taskActionBtn, taskStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
