/*
 * Binds the item_view_browser_button layout, whose root is itself the only bound view: the button
 * is taken from the root without any ID lookup, so both fields and getRoot refer to the same
 * AppCompatImageView.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBrowserButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView browserButton;

  private ItemViewBrowserButtonBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView browserButton) {
    this.rootView = rootView;
    this.browserButton = browserButton;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBrowserButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated button has no layout parameters from a container until
    // someone attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBrowserButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true calls addView on the parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_browser_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBrowserButtonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only failure
    // checked by hand, named by the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an AppCompatImageView.
    AppCompatImageView browserButton = (AppCompatImageView) rootView;

    return new ItemViewBrowserButtonBinding((AppCompatImageView) rootView, browserButton);
  }
}
