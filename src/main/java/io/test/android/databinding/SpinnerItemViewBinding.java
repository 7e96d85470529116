/*
 * Wraps the spinner_item_view layout, whose root is itself the text view, so getRoot and
 * spinnerItem return the same AppCompatTextView; inflate hands the root to bind, which does no
 * child lookup.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class SpinnerItemViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView spinnerItem;

  private SpinnerItemViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching, when asked, goes through parent.addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemViewBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no findViewById call would fail first; the casts
    // below throw ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView spinnerItem = (AppCompatTextView) rootView;

    return new SpinnerItemViewBinding((AppCompatTextView) rootView, spinnerItem);
  }
}
