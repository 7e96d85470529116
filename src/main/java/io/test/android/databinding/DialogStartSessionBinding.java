/*
 * Binds the dialog_start_session layout to final fields: a NestedScrollView root holding an edit
 * text, a start button, a cancel text view and a GridLayout. inflate loads the layout and calls
 * bind, which checks the four ids in order and throws at the first one that is absent.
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

/**
 * The type Dialog start session binding.
 */
public final class DialogStartSessionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText annotation;

  @NonNull
  public final AppCompatButton btnStart;

  /**
   * Typed as TextView rather than a button class; bind casts whatever view has this id to
   * TextView.
   */
  @NonNull
  public final TextView cancelBtn;

  /**
   * The platform android.widget.GridLayout, not the AndroidX one.
   */
  @NonNull
  public final GridLayout gridLayout;

  private DialogStartSessionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText annotation, @NonNull AppCompatButton btnStart,
      @NonNull TextView cancelBtn, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.btnStart = btnStart;
    this.cancelBtn = cancelBtn;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_start_session, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If annotation is missing, no later id is looked up; the break reports annotation alone.
      id = R.id.annotation;
      AppCompatEditText annotation = rootView.findViewById(id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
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

      // The root is cast to NestedScrollView last; another root type throws a ClassCastException
      // even when all ids are found.
      return new DialogStartSessionBinding((NestedScrollView) rootView, annotation, btnStart,
          cancelBtn, gridLayout);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
