/*
 * Binds the item_view_bug_can_confirm_fix layout: three MaterialButtons, a title text and an error
 * text under a LinearLayoutCompat root. The inflate overloads create the tree and call bind. bind
 * resolves all five children in a fixed order and builds the binding only when all of them are
 * present. The first absent ID in that order is reported in an unchecked exception, so the layout
 * and this class must declare the same IDs.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.test.android.R;

public final class ItemViewBugCanConfirmFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * One of three answer buttons; unlike the can-reproduce binding, this one adds a third choice
   * next to the yes and no buttons.
   */
  @NonNull
  public final MaterialButton actionCanNotTestBtn;

  @NonNull
  public final MaterialButton actionNoBtn;

  @NonNull
  public final MaterialButton actionYesBtn;

  @NonNull
  public final AppCompatTextView bugFieldTitleTv;

  /**
   * Bound as non-null like every other field; whether it is shown is left to callers.
   */
  @NonNull
  public final AppCompatTextView errorTv;

  private ItemViewBugCanConfirmFixBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton actionCanNotTestBtn, @NonNull MaterialButton actionNoBtn,
      @NonNull MaterialButton actionYesBtn, @NonNull AppCompatTextView bugFieldTitleTv,
      @NonNull AppCompatTextView errorTv) {
    this.rootView = rootView;
    this.actionCanNotTestBtn = actionCanNotTestBtn;
    this.actionNoBtn = actionNoBtn;
    this.actionYesBtn = actionYesBtn;
    this.bugFieldTitleTv = bugFieldTitleTv;
    this.errorTv = errorTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugCanConfirmFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugCanConfirmFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand so the same path works
    // with or without a container, but true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_bug_can_confirm_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugCanConfirmFixBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out of this block, the error code
    // names the exact view that was missing: the can-not-test button first, then no, yes, title
    // and error.
    missingId: {
      id = R.id.actionCanNotTestBtn;
      MaterialButton actionCanNotTestBtn = rootView.findViewById(id);
      if (actionCanNotTestBtn == null) {
        break missingId;
      }

      id = R.id.actionNoBtn;
      MaterialButton actionNoBtn = rootView.findViewById(id);
      if (actionNoBtn == null) {
        break missingId;
      }

      id = R.id.actionYesBtn;
      MaterialButton actionYesBtn = rootView.findViewById(id);
      if (actionYesBtn == null) {
        break missingId;
      }

      id = R.id.bugFieldTitleTv;
      AppCompatTextView bugFieldTitleTv = rootView.findViewById(id);
      if (bugFieldTitleTv == null) {
        break missingId;
      }

      id = R.id.errorTv;
      AppCompatTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all lookups succeed, so a root of
      // another type shows up as ClassCastException here.
      return new ItemViewBugCanConfirmFixBinding((LinearLayoutCompat) rootView, actionCanNotTestBtn,
          actionNoBtn, actionYesBtn, bugFieldTitleTv, errorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its package:type/entry name, for example ending in
    // id/actionYesBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
