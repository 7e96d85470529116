/*
 * Wraps the placeholder_access layout, whose root is a LinearLayout and which exposes no child
 * views. inflate creates and optionally attaches the root, and bind only checks the root for null
 * and casts it.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class PlaceholderAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderAccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderAccessBinding bind(@NonNull View rootView) {
    // With no lookups to dereference rootView, the cast alone would accept null. This check keeps
    // getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderAccessBinding((LinearLayout) rootView);
  }
}
