/*
 * Holds typed references to the sign-up layout: three EditTexts, a CheckBox, a MaterialButton, a
 * ProgressBar, two TextViews, a ScrollView and a LinearLayout under a ConstraintLayout root.
 * `inflate` builds R.layout.activity_sign_up and passes it to `bind`. `bind` looks up all ten
 * views and either calls the private constructor or throws a NullPointerException with the
 * resource name of the first missing id. No included sub-layouts are involved, so each field is
 * the view found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.test.android.R;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final TextView confirmSignUp;

  @NonNull
  public final LinearLayout confirmationContent;

  /**
   * Unlike the other fields, its id comes from io.branch.referral.R rather than this package's R
   * class.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * This container and `confirmationContent` are separate views, and `bind` requires both to be
   * present in the layout.
   */
  @NonNull
  public final ScrollView signUpContent;

  @NonNull
  public final TextView userEmail;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkTerms,
      @NonNull TextView confirmSignUp, @NonNull LinearLayout confirmationContent,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull EditText lastName,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton signUpButton,
      @NonNull ScrollView signUpContent, @NonNull TextView userEmail) {
    this.rootView = rootView;
    this.checkTerms = checkTerms;
    this.confirmSignUp = confirmSignUp;
    this.confirmationContent = confirmationContent;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.signUpContent = signUpContent;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` only supplies layout params; `addView` is called on it when `attachToParent` is true,
   * so it must be non-null then.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup sets `id` first, including the email one that uses another package's R class, so
   * a missing email field is reported through the same resource-name path.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkTerms;
      CheckBox checkTerms = rootView.findViewById(id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.confirmSignUp;
      TextView confirmSignUp = rootView.findViewById(id);
      if (confirmSignUp == null) {
        break missingId;
      }

      id = R.id.confirmationContent;
      LinearLayout confirmationContent = rootView.findViewById(id);
      if (confirmationContent == null) {
        break missingId;
      }

      // `findViewById` matches on the integer alone, so this constant must equal the id the layout
      // gives the email field; otherwise the lookup returns null and `bind` throws.
      id = io.branch.referral.R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpContent;
      ScrollView signUpContent = rootView.findViewById(id);
      if (signUpContent == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, checkTerms, confirmSignUp,
          confirmationContent, email, firstName, lastName, progressBar, signUpButton, signUpContent,
          userEmail);
    }
    // `getResourceName` resolves the id through the Resources of `rootView`; for example, a
    // missing userEmail yields a name of the form package:id/userEmail appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
