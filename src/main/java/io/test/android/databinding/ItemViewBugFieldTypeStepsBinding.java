/*
 * Wraps the item_view_bug_field_type_steps layout, exposing a divider, a StepsListContainer and a
 * title TextView beneath a LinearLayoutCompat root. Callers either inflate the layout through one
 * of the inflate overloads, which end in bind, or call bind on an already inflated root. bind
 * checks the children in the order divider, stepsContainer, titleTv. It fails fast with a
 * NullPointerException naming the first one not found.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.submission.StepsListContainer;

public final class ItemViewBugFieldTypeStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final StepsListContainer stepsContainer;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldTypeStepsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider, @NonNull StepsListContainer stepsContainer,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.stepsContainer = stepsContainer;
    this.titleTv = titleTv;
  }

  /**
   * Returns the LinearLayoutCompat root stored at construction, typed so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugFieldTypeStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldTypeStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, and the parent is consulted
    // only for layout params.
    View root = inflater.inflate(R.layout.item_view_bug_field_type_steps, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldTypeStepsBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each findViewById is what lets the error message name the right view.
    // For example, when stepsContainer is absent, the block exits after the second lookup and
    // titleTv is never searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      StepsListContainer stepsContainer = rootView.findViewById(id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new ItemViewBugFieldTypeStepsBinding((LinearLayoutCompat) rootView, divider,
          stepsContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
