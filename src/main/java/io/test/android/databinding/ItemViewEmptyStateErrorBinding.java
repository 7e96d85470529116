/*
 * Binds the empty-state error block whose LinearLayoutCompat root doubles as emptyStateErrorView
 * and holds a title and a message TextView. The accepted-tests, active-task and comments bindings
 * in this document each find a view by ID and pass it to this bind. Whatever that view is, it must
 * be a LinearLayoutCompat containing both text IDs, or their own bind fails here.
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

public final class ItemViewEmptyStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView, exposed publicly, since getRoot() is the only other access to the
   * root.
   */
  @NonNull
  public final LinearLayoutCompat emptyStateErrorView;

  @NonNull
  public final TextView emptyStateMessageTv;

  @NonNull
  public final TextView emptyStateTitleTv;

  private ItemViewEmptyStateErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat emptyStateErrorView, @NonNull TextView emptyStateMessageTv,
      @NonNull TextView emptyStateTitleTv) {
    this.rootView = rootView;
    this.emptyStateErrorView = emptyStateErrorView;
    this.emptyStateMessageTv = emptyStateMessageTv;
    this.emptyStateTitleTv = emptyStateTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmptyStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEmptyStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_empty_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEmptyStateErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any ID is assigned. A wrong root type throws ClassCastException, and
      // the missing-ID path below is never reached in that case.
      LinearLayoutCompat emptyStateErrorView = (LinearLayoutCompat) rootView;

      id = R.id.emptyStateMessageTv;
      // The message is checked before the title, so when both are missing the message ID is
      // reported.
      TextView emptyStateMessageTv = rootView.findViewById(id);
      if (emptyStateMessageTv == null) {
        break missingId;
      }

      id = R.id.emptyStateTitleTv;
      TextView emptyStateTitleTv = rootView.findViewById(id);
      if (emptyStateTitleTv == null) {
        break missingId;
      }

      // The same LinearLayoutCompat is passed twice, once as rootView and once as
      // emptyStateErrorView.
      return new ItemViewEmptyStateErrorBinding((LinearLayoutCompat) rootView, emptyStateErrorView,
          emptyStateMessageTv, emptyStateTitleTv);
    }
    // id is always assigned on the path to this line, because each break follows an assignment.
    // The lookup here therefore never uses an unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
