/*
 * Binds the chat_room_fragment layout to typed fields. The layout is a RelativeLayout with a
 * RecyclerView, an edit field, a send button, two ImageButtons and a nested RelativeLayout. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves six children by ID
 * and treats the root itself as the chatRoom view. A missing child aborts binding with an error
 * naming its ID.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ChatRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton arrowDown;

  @NonNull
  public final AppCompatImageButton btnSend;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout chatRoom;

  @NonNull
  public final ImageButton incomingMsgArrow;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ChatRoomFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton arrowDown, @NonNull AppCompatImageButton btnSend,
      @NonNull RelativeLayout chatRoom, @NonNull ImageButton incomingMsgArrow,
      @NonNull AppCompatEditText input, @NonNull RelativeLayout inputLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.btnSend = btnSend;
    this.chatRoom = chatRoom;
    this.incomingMsgArrow = incomingMsgArrow;
    this.input = input;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it afterwards when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.arrow_down;
      ImageButton arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the btnSend value and this step can never raise the
      // missing-ID error. A root that is not a RelativeLayout throws ClassCastException at this
      // cast, before the later lookups run.
      RelativeLayout chatRoom = (RelativeLayout) rootView;

      id = R.id.incoming_msg_arrow;
      ImageButton incomingMsgArrow = rootView.findViewById(id);
      if (incomingMsgArrow == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, so nesting depth does not affect any
      // of these lookups.
      id = R.id.input_layout;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as chatRoom. getRoot and chatRoom
      // therefore return the same view.
      return new ChatRoomFragmentBinding((RelativeLayout) rootView, arrowDown, btnSend, chatRoom,
          incomingMsgArrow, input, inputLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
