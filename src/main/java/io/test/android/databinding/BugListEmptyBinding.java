/*
 * Binds an empty-state layout whose root LinearLayout is the only bound view. bind does no ID
 * lookups, so it fails only on a null root or on a root that is not a LinearLayout.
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

public final class BugListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bugListEmpty;

  /**
   * rootView and bugListEmpty end up holding the same object, because the bound view is the root
   * itself.
   */
  private BugListEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bugListEmpty) {
    this.rootView = rootView;
    this.bugListEmpty = bugListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BugListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bug_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugListEmptyBinding bind(@NonNull View rootView) {
    // This check is required because, with no findViewById call, a null root would pass the cast
    // and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException at this cast.
    LinearLayout bugListEmpty = (LinearLayout) rootView;

    return new BugListEmptyBinding((LinearLayout) rootView, bugListEmpty);
  }
}
