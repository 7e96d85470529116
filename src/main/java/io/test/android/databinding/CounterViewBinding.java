/*
 * Binds the counter layout's three children, an editable text field and two image views, to final
 * fields. Both inflate overloads build the tree and hand its root to bind. bind looks the views up
 * in field order and throws with the resource name of the first one it does not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class CounterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatEditText, so its text is user-editable and not only set by code.
   */
  @NonNull
  public final AppCompatEditText counterValueTextView;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  private CounterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText counterValueTextView, @NonNull AppCompatImageView minus,
      @NonNull AppCompatImageView plus) {
    this.rootView = rootView;
    this.counterValueTextView = counterValueTextView;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent; the root is added to
    // parent afterwards only when requested.
    View root = inflater.inflate(R.layout.counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterViewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. For example, if minus is missing, id still holds R.id.minus when
    // the block is left, and plus is never searched.
    int id;
    missingId: {
      id = R.id.counterValueTextView;
      AppCompatEditText counterValueTextView = rootView.findViewById(id);
      if (counterValueTextView == null) {
        break missingId;
      }

      id = R.id.minus;
      AppCompatImageView minus = rootView.findViewById(id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new CounterViewBinding((ConstraintLayout) rootView, counterValueTextView, minus, plus);
    }
    // The error names only the first absent id, in the order counterValueTextView, minus, plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
