/*
 * Binds the item_view_bug_field_text_input layout into a holder with a divider, a
 * TextInputContainer input field and a title TextView under a LinearLayoutCompat root. The inflate
 * methods create the layout and pass its root to bind. bind finds each child by ID in the order
 * divider, inputField, titleTv. It returns the holder only if all three exist, and otherwise
 * throws, naming the first absent ID.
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
import io.test.android.views.TextInputContainer;

public final class ItemViewBugFieldTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputContainer inputField;

  @NonNull
  public final TextView titleTv;

  private ItemViewBugFieldTextInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider, @NonNull TextInputContainer inputField, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.inputField = inputField;
    this.titleTv = titleTv;
  }

  /**
   * Exposes the root as LinearLayoutCompat rather than plain View, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ItemViewBugFieldTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugFieldTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the returned view as the inflated root, which bind then searches.
    View root = inflater.inflate(R.layout.item_view_bug_field_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugFieldTextInputBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the error path below reports whichever lookup failed
    // first. For example, when divider exists but inputField does not, the message carries
    // inputField's name and titleTv is never searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputContainer inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat throws ClassCastException here, even
      // after all children were found.
      return new ItemViewBugFieldTextInputBinding((LinearLayoutCompat) rootView, divider, inputField,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
