/*
 * Binds the dialog_stop_session layout: inflate loads it and hands the root to bind, which looks
 * up an edit text and two buttons and keeps them in final fields beside the scroll-view root. The
 * constructor is private, so every instance comes from bind after each lookup has returned
 * non-null.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DialogStopSessionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText annotation;

  @NonNull
  public final AppCompatButton btnEnd;

  @NonNull
  public final TextView cancelBtn;

  private DialogStopSessionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText annotation, @NonNull AppCompatButton btnEnd,
      @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.btnEnd = btnEnd;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false builds layout params that fit that parent without
    // attaching the view; addView attaches only on request, and with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_stop_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the missing view: if
    // annotation is found but btn_end is not, the message names btn_end.
    missingId: {
      id = R.id.annotation;
      AppCompatEditText annotation = rootView.findViewById(id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.btn_end;
      AppCompatButton btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // A layout whose root is not a NestedScrollView fails here with ClassCastException.
      return new DialogStopSessionBinding((NestedScrollView) rootView, annotation, btnEnd,
          cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
