/*
 * Binds the message_layout layout, exposing an ImageButton named btnSend and an AppCompatEditText
 * named input under a ConstraintLayout root. inflate inflates and optionally attaches the root,
 * and then bind looks up btnSend followed by input. It returns a binding only when both are
 * present and otherwise throws a NullPointerException with the missing id's resource name.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final AppCompatEditText input;

  private MessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnSend,
      @NonNull AppCompatEditText input) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attachment happens separately, so bind
    // always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnSend;
      ImageButton btnSend = (ImageButton) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = (AppCompatEditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      return new MessageLayoutBinding((ConstraintLayout) rootView, btnSend, input);
    }
    // getResourceName turns the numeric id into a readable name, and it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
