/*
 * Binds the chooser dialog layout: a button with its LinearLayoutCompat background, two image
 * views, three text views, a RecyclerView and a divider view, all under a ConstraintLayout root.
 * Both inflate overloads create the tree and pass its root to bind. bind resolves each id in field
 * order and either builds the holder or throws a NullPointerException naming the first missing id.
 * Most layout ids are snake_case and map to camelCase fields, while topDivider uses the same name
 * on both sides.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DialogChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptOptionBtn;

  /**
   * Held as LinearLayoutCompat; a different ViewGroup class under button_background fails the
   * assignment cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat buttonBackground;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView optionsHeader;

  /**
   * Only the RecyclerView reference is held; nothing here sets what it displays.
   */
  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final TextView testNameTv;

  /**
   * Declared as plain View, so bind accepts any class under this id and checks only that it
   * exists.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private; bind calls it only after every one of the nine lookups has succeeded, so every public
   * field is non-null.
   */
  private DialogChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptOptionBtn, @NonNull LinearLayoutCompat buttonBackground,
      @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView companyLogo,
      @NonNull TextView companyNameTv, @NonNull TextView optionsHeader,
      @NonNull RecyclerView optionsRv, @NonNull TextView testNameTv, @NonNull View topDivider) {
    this.rootView = rootView;
    this.acceptOptionBtn = acceptOptionBtn;
    this.buttonBackground = buttonBackground;
    this.closeBtn = closeBtn;
    this.companyLogo = companyLogo;
    this.companyNameTv = companyNameTv;
    this.optionsHeader = optionsHeader;
    this.optionsRv = optionsRv;
    this.testNameTv = testNameTv;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.dialog_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooserBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    missingId: {
      // The lookup order matches the field order; if both accept_option_btn and topDivider are
      // missing, the message names accept_option_btn.
      id = R.id.accept_option_btn;
      AppCompatButton acceptOptionBtn = rootView.findViewById(id);
      if (acceptOptionBtn == null) {
        break missingId;
      }

      id = R.id.button_background;
      LinearLayoutCompat buttonBackground = rootView.findViewById(id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.company_logo;
      AppCompatImageView companyLogo = rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.options_header;
      TextView optionsHeader = rootView.findViewById(id);
      if (optionsHeader == null) {
        break missingId;
      }

      id = R.id.options_rv;
      RecyclerView optionsRv = rootView.findViewById(id);
      if (optionsRv == null) {
        break missingId;
      }

      id = R.id.test_name_tv;
      TextView testNameTv = rootView.findViewById(id);
      if (testNameTv == null) {
        break missingId;
      }

      // The only camelCase id in this layout; the lookup uses the name exactly as written in the
      // resources.
      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new DialogChooserBinding((ConstraintLayout) rootView, acceptOptionBtn, buttonBackground,
          closeBtn, companyLogo, companyNameTv, optionsHeader, optionsRv, testNameTv, topDivider);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
