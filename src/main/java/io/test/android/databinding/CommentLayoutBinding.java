/*
 * Binds the comment_layout screen to typed fields. The screen is a ConstraintLayout with a
 * LinearLayout, a RecyclerView, a button and a MessageView. inflate creates the tree, and bind
 * resolves the four children in order, throwing a NullPointerException that names the first
 * missing ID. The MessageView is the app's own view class from its ui package, and it is bound
 * directly rather than through a nested binding.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.MessageView;

public final class CommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLY;

  @NonNull
  public final RecyclerView commentsRV;

  @NonNull
  public final AppCompatButton newCommentButton;

  /**
   * Typed as MessageView, so the layout must declare that class or a subclass under
   * newCommentContainer.
   */
  @NonNull
  public final MessageView newCommentContainer;

  private CommentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout commentLY,
      @NonNull RecyclerView commentsRV, @NonNull AppCompatButton newCommentButton,
      @NonNull MessageView newCommentContainer) {
    this.rootView = rootView;
    this.commentLY = commentLY;
    this.commentsRV = commentsRV;
    this.newCommentButton = newCommentButton;
    this.newCommentContainer = newCommentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives correct layout params. Attaching
    // is a separate addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.commentLY;
      LinearLayout commentLY = rootView.findViewById(id);
      if (commentLY == null) {
        break missingId;
      }

      id = R.id.commentsRV;
      RecyclerView commentsRV = rootView.findViewById(id);
      if (commentsRV == null) {
        break missingId;
      }

      id = R.id.newCommentButton;
      AppCompatButton newCommentButton = rootView.findViewById(id);
      if (newCommentButton == null) {
        break missingId;
      }

      id = R.id.newCommentContainer;
      // findViewById infers MessageView from the assignment. A different view class under this ID
      // throws ClassCastException instead of taking the missing-ID path.
      MessageView newCommentContainer = rootView.findViewById(id);
      if (newCommentContainer == null) {
        break missingId;
      }

      return new CommentLayoutBinding((ConstraintLayout) rootView, commentLY, commentsRV,
          newCommentButton, newCommentContainer);
    }
    // getResourceName gives the package:type/entry form of the failed ID, so the message shows
    // which layout ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
