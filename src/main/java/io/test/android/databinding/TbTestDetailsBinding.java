/*
 * Wraps the tb_test_details toolbar layout, whose root is itself a Toolbar, and keeps direct
 * references to its two image buttons, two image views and two text views. Callers either inflate
 * the layout through an inflate overload or pass an already inflated root to bind. Both paths end
 * in bind, which looks each child up by id and either returns a fully populated instance or
 * throws. All fields are final, so each view is looked up once per binding rather than on every
 * access.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind builds one only
 * after every lookup has returned non-null.
 */
public final class TbTestDetailsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatImageView devices;

  @NonNull
  public final AppCompatImageButton filter;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final Toolbar navigationBar;

  @NonNull
  public final AppCompatImageView payout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView usersOnline;

  private TbTestDetailsBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton buttonBack,
      @NonNull AppCompatImageView devices, @NonNull AppCompatImageButton filter,
      @NonNull Toolbar navigationBar, @NonNull AppCompatImageView payout,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView usersOnline) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.devices = devices;
    this.filter = filter;
    this.navigationBar = navigationBar;
    this.payout = payout;
    this.tvTitle = tvTitle;
    this.usersOnline = usersOnline;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout's own root. bind needs that root, not parent, so it
    // can cast it to Toolbar.
    View root = inflater.inflate(R.layout.tb_test_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains these ids, including a root inflated elsewhere; findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public static TbTestDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.devices;
      AppCompatImageView devices = rootView.findViewById(id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageButton filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      // The cast requires the root to be a Toolbar and runs only after buttonBack, devices and
      // filter have all been found.
      Toolbar navigationBar = (Toolbar) rootView;

      id = R.id.payout;
      AppCompatImageView payout = rootView.findViewById(id);
      if (payout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.usersOnline;
      AppCompatTextView usersOnline = rootView.findViewById(id);
      if (usersOnline == null) {
        break missingId;
      }

      return new TbTestDetailsBinding((Toolbar) rootView, buttonBack, devices, filter, navigationBar,
          payout, tvTitle, usersOnline);
    }
    // Example: if the layout lacks the filter view, id still holds R.id.filter here, and the
    // message ends with its full resource name, of the form package:id/filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
