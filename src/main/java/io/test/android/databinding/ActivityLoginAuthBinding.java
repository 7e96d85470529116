/*
 * Maps the login layout onto typed fields: two AppCompatButtons, two ImageViews, a LinearLayout
 * and a TextView under a ConstraintLayout root. `inflate` creates R.layout.activity_login_auth and
 * passes it to `bind`, which requires all six views. There are no included sub-layouts, so every
 * field is the found view itself. A missing id makes `bind` throw a NullPointerException instead
 * of returning.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ActivityLoginAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This button and `qrLoginBtn` share a type; `bind` only checks that each id is present, not
   * which button is which.
   */
  @NonNull
  public final AppCompatButton cirroLoginBtn;

  @NonNull
  public final ImageView logoTestNow;

  @NonNull
  public final AppCompatButton qrLoginBtn;

  @NonNull
  public final LinearLayout signUpContainer;

  @NonNull
  public final TextView signupLink;

  @NonNull
  public final ImageView testIOSymbol;

  private ActivityLoginAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cirroLoginBtn, @NonNull ImageView logoTestNow,
      @NonNull AppCompatButton qrLoginBtn, @NonNull LinearLayout signUpContainer,
      @NonNull TextView signupLink, @NonNull ImageView testIOSymbol) {
    this.rootView = rootView;
    this.cirroLoginBtn = cirroLoginBtn;
    this.logoTestNow = logoTestNow;
    this.qrLoginBtn = qrLoginBtn;
    this.signUpContainer = signUpContainer;
    this.signupLink = signupLink;
    this.testIOSymbol = testIOSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` is used only for layout params during inflation; when `attachToParent` is true it
   * must be non-null, because `addView` is called on it.
   */
  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order cirroLoginBtn, logoTestNow, qrLoginBtn, signUpContainer, signupLink,
   * testIOSymbol, and the first null is the one reported.
   */
  @NonNull
  public static ActivityLoginAuthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cirroLoginBtn;
      AppCompatButton cirroLoginBtn = rootView.findViewById(id);
      if (cirroLoginBtn == null) {
        break missingId;
      }

      id = R.id.logoTestNow;
      ImageView logoTestNow = rootView.findViewById(id);
      if (logoTestNow == null) {
        break missingId;
      }

      id = R.id.qrLoginBtn;
      AppCompatButton qrLoginBtn = rootView.findViewById(id);
      if (qrLoginBtn == null) {
        break missingId;
      }

      id = R.id.signUpContainer;
      LinearLayout signUpContainer = rootView.findViewById(id);
      if (signUpContainer == null) {
        break missingId;
      }

      id = R.id.signupLink;
      TextView signupLink = rootView.findViewById(id);
      if (signupLink == null) {
        break missingId;
      }

      id = R.id.testIOSymbol;
      ImageView testIOSymbol = rootView.findViewById(id);
      if (testIOSymbol == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityLoginAuthBinding((ConstraintLayout) rootView, cirroLoginBtn, logoTestNow,
          qrLoginBtn, signUpContainer, signupLink, testIOSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
