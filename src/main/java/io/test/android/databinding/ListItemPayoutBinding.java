/*
 * Wraps the list_item_payout layout, whose root is a LinearLayoutCompat, with typed fields for its
 * four children. Both inflate overloads end in bind, which fetches amount, bug_type, reproduction
 * and type_icon by id. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first one missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemPayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView bugType;

  @NonNull
  public final AppCompatTextView reproduction;

  @NonNull
  public final AppCompatImageView typeIcon;

  private ListItemPayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView bugType,
      @NonNull AppCompatTextView reproduction, @NonNull AppCompatImageView typeIcon) {
    this.rootView = rootView;
    this.amount = amount;
    this.bugType = bugType;
    this.reproduction = reproduction;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can create LayoutParams for the root; attachToRoot false
    // keeps the return value the item root.
    View root = inflater.inflate(R.layout.list_item_payout, parent, false);
    // A null parent with this flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Leaving this block by break means a lookup failed, and id then holds that lookup. For
    // example, it holds R.id.reproduction when amount and bug_type were found but reproduction was
    // not.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bug_type;
      AppCompatTextView bugType = rootView.findViewById(id);
      if (bugType == null) {
        break missingId;
      }

      id = R.id.reproduction;
      AppCompatTextView reproduction = rootView.findViewById(id);
      if (reproduction == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AppCompatImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ListItemPayoutBinding((LinearLayoutCompat) rootView, amount, bugType,
          reproduction, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
