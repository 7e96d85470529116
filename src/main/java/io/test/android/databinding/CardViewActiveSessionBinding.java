/*
 * Binds the card_view_active_session layout, a CardView with a ProgressBar, two TextViews and two
 * buttons, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks the five children in declaration order and throws on the first missing one. The
 * resulting object only holds references and sets no text, progress or click handlers itself.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class CardViewActiveSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar activeCardProgressView;

  @NonNull
  public final TextView activeCardTimeLeft;

  @NonNull
  public final TextView activeCardTimeTitle;

  @NonNull
  public final AppCompatButton btnEndSession;

  @NonNull
  public final AppCompatButton btnExtendSession;

  private CardViewActiveSessionBinding(@NonNull CardView rootView,
      @NonNull ProgressBar activeCardProgressView, @NonNull TextView activeCardTimeLeft,
      @NonNull TextView activeCardTimeTitle, @NonNull AppCompatButton btnEndSession,
      @NonNull AppCompatButton btnExtendSession) {
    this.rootView = rootView;
    this.activeCardProgressView = activeCardProgressView;
    this.activeCardTimeLeft = activeCardTimeLeft;
    this.activeCardTimeTitle = activeCardTimeTitle;
    this.btnEndSession = btnEndSession;
    this.btnExtendSession = btnExtendSession;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewActiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewActiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attachment happens through addView
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_view_active_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewActiveSessionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.active_card_progress_view;
      // findViewById is generic, so the declared type acts as a cast on assignment. A view of
      // another class under this ID throws ClassCastException instead of reaching the missing-ID
      // error.
      ProgressBar activeCardProgressView = rootView.findViewById(id);
      if (activeCardProgressView == null) {
        break missingId;
      }

      id = R.id.active_card_time_left;
      TextView activeCardTimeLeft = rootView.findViewById(id);
      if (activeCardTimeLeft == null) {
        break missingId;
      }

      id = R.id.active_card_time_title;
      TextView activeCardTimeTitle = rootView.findViewById(id);
      if (activeCardTimeTitle == null) {
        break missingId;
      }

      id = R.id.btnEndSession;
      AppCompatButton btnEndSession = rootView.findViewById(id);
      if (btnEndSession == null) {
        break missingId;
      }

      id = R.id.btnExtendSession;
      AppCompatButton btnExtendSession = rootView.findViewById(id);
      if (btnExtendSession == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what the @NonNull fields
      // rely on. The CardView cast throws ClassCastException if the root is of another type.
      return new CardViewActiveSessionBinding((CardView) rootView, activeCardProgressView,
          activeCardTimeLeft, activeCardTimeTitle, btnEndSession, btnExtendSession);
    }
    // The message uses the resource name of the ID that failed. For example, a missing end button
    // reports btnEndSession, because the earlier three lookups had already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
