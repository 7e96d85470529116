/*
 * Binds the step item layout to typed fields. inflate inflates R.layout.item_view_step and passes
 * the root to bind. bind finds the counter text, the delete icon and the ErrorStateEditText
 * details field by ID, in that order, and stores them with the LinearLayout root. The first ID
 * that is not found ends binding with a NullPointerException naming it.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.views.ErrorStateEditText;

public final class ItemViewStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final ImageView stepDelete;

  @NonNull
  public final ErrorStateEditText stepDetails;

  private ItemViewStepBinding(@NonNull LinearLayout rootView, @NonNull TextView stepCounter,
      @NonNull ImageView stepDelete, @NonNull ErrorStateEditText stepDetails) {
    this.rootView = rootView;
    this.stepCounter = stepCounter;
    this.stepDelete = stepDelete;
    this.stepDetails = stepDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params; it is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewStepBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw below, and id still holds the failing ID. For example,
    // if only stepDelete is missing, stepCounter is found, id becomes R.id.stepDelete, and
    // stepDetails is never searched.
    missingId: {
      id = R.id.stepCounter;
      TextView stepCounter = (TextView) rootView.findViewById(id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.stepDelete;
      ImageView stepDelete = (ImageView) rootView.findViewById(id);
      if (stepDelete == null) {
        break missingId;
      }

      id = R.id.stepDetails;
      // The cast succeeds only if the view found under this ID is an ErrorStateEditText or a
      // subclass; otherwise it throws ClassCastException.
      ErrorStateEditText stepDetails = (ErrorStateEditText) rootView.findViewById(id);
      if (stepDetails == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemViewStepBinding((LinearLayout) rootView, stepCounter, stepDelete, stepDetails);
    }
    // getResourceName gives the ID's package:type/entry name, so the message points at the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
