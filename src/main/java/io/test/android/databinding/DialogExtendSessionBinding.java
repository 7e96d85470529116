/*
 * Binds the extend session dialog layout: an editable annotation field, an extend button, a cancel
 * text view and a GridLayout, under a NestedScrollView root. The inflate overloads build the tree
 * and delegate to bind. bind checks the ids in field order, reports the first missing one by
 * resource name, and otherwise builds a holder whose fields are all non-null.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DialogExtendSessionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * An AppCompatEditText, so its content can be changed by the user.
   */
  @NonNull
  public final AppCompatEditText annotation;

  @NonNull
  public final AppCompatButton btnExtend;

  /**
   * A TextView rather than a button; it reacts to clicks only if a listener is set on it.
   */
  @NonNull
  public final TextView cancelBtn;

  /**
   * This is android.widget.GridLayout, not another GridLayout class, so a layout element of
   * another GridLayout class under this id fails the assignment cast in bind.
   */
  @NonNull
  public final GridLayout gridLayout;

  private DialogExtendSessionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText annotation, @NonNull AppCompatButton btnExtend,
      @NonNull TextView cancelBtn, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.btnExtend = btnExtend;
    this.cancelBtn = cancelBtn;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtendSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtendSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the NestedScrollView root; attaching to parent happens
    // below only when requested.
    View root = inflater.inflate(R.layout.dialog_extend_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtendSessionBinding bind(@NonNull View rootView) {
    // Holds the id being searched; it is reported if the block is left early.
    int id;
    missingId: {
      id = R.id.annotation;
      AppCompatEditText annotation = rootView.findViewById(id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.btn_extend;
      AppCompatButton btnExtend = rootView.findViewById(id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a NestedScrollView.
      return new DialogExtendSessionBinding((NestedScrollView) rootView, annotation, btnExtend,
          cancelBtn, gridLayout);
    }
    // For example, if btn_extend is absent, the message names btn_extend even when cancelBtn and
    // gridLayout are also absent, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
