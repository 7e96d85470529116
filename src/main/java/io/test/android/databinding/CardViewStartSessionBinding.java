/*
 * Binds the card_view_start_session layout, a CardView holding a single button, to a typed field.
 * inflate builds the view and delegates to bind, which resolves the button or throws with its ID
 * name.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class CardViewStartSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnStartSession;

  private CardViewStartSessionBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnStartSession) {
    this.rootView = rootView;
    this.btnStartSession = btnStartSession;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card its layout params. It is added
    // to the parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_view_start_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewStartSessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.btnStartSession;
      AppCompatButton btnStartSession = rootView.findViewById(id);
      if (btnStartSession == null) {
        break missingId;
      }

      // The root is cast to CardView. Another root type throws ClassCastException here, not the
      // missing-view error.
      return new CardViewStartSessionBinding((CardView) rootView, btnStartSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
