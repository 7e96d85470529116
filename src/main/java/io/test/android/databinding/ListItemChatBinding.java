/*
 * Binds the list_item_chat layout, whose root is a LinearLayout, to typed references for the
 * sender name, the message text, the sent time, a progress bar, and a status icon. inflate creates
 * the view tree and calls bind. bind uses the root itself as the container field and looks up the
 * other five views by id in order. The result is one holder per tree, or a NullPointerException
 * naming the first child that is missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final AppCompatImageView messageStatus;

  @NonNull
  public final AppCompatTextView senderName;

  @NonNull
  public final AppCompatTextView sentMessage;

  @NonNull
  public final AppCompatTextView sentTime;

  private ListItemChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar messageProgress, @NonNull AppCompatImageView messageStatus,
      @NonNull AppCompatTextView senderName, @NonNull AppCompatTextView sentMessage,
      @NonNull AppCompatTextView sentTime) {
    this.rootView = rootView;
    this.container = container;
    this.messageProgress = messageProgress;
    this.messageStatus = messageStatus;
    this.senderName = senderName;
    this.sentMessage = sentMessage;
    this.sentTime = sentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching root itself. addView below attaches it only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup and without an id, so a root that is not a LinearLayout
      // fails with ClassCastException before id is ever assigned. This never reaches the error
      // path below, which reads id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.messageProgress;
      ProgressBar messageProgress = rootView.findViewById(id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      AppCompatImageView messageStatus = rootView.findViewById(id);
      if (messageStatus == null) {
        break missingId;
      }

      // Each lookup overwrites id first. If messageProgress and messageStatus are found but
      // senderName is not, the break leaves id as R.id.senderName for the message.
      id = R.id.senderName;
      AppCompatTextView senderName = rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sentMessage;
      AppCompatTextView sentMessage = rootView.findViewById(id);
      if (sentMessage == null) {
        break missingId;
      }

      id = R.id.sentTime;
      AppCompatTextView sentTime = rootView.findViewById(id);
      if (sentTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields hold the
      // same view.
      return new ListItemChatBinding((LinearLayout) rootView, container, messageProgress,
          messageStatus, senderName, sentMessage, sentTime);
    }
    // The resource name replaces the numeric id so the message points to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
