/*
 * Gives typed access to the dialog_payout layout: a LinearLayoutCompat root and one RecyclerView.
 * inflate loads the layout and passes its root to bind, which either finds rv_payouts or throws.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The type Dialog payout binding.
 */
public final class DialogPayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The list found under the root by id rv_payouts; filling it is left to the caller.
   */
  @NonNull
  public final RecyclerView rvPayouts;

  private DialogPayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvPayouts) {
    this.rootView = rootView;
    this.rvPayouts = rvPayouts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root is the inflated layout and never parent.
    View root = inflater.inflate(R.layout.dialog_payout, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_payouts;
      RecyclerView rvPayouts = rootView.findViewById(id);
      if (rvPayouts == null) {
        break missingId;
      }

      // The root is cast only after rv_payouts is found; a root of another type throws a
      // ClassCastException.
      return new DialogPayoutBinding((LinearLayoutCompat) rootView, rvPayouts);
    }
    // With only one lookup, id here is always R.id.rv_payouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
