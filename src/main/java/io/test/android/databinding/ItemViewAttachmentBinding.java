/*
 * Binds the views of the item_view_attachment layout, including two constraint Groups and a
 * progress bar, to typed fields. The inflate overloads build the tree and delegate to bind. bind
 * looks up all eight children by ID, stops at the first one that is absent, and throws with its
 * resource name; otherwise it casts the root and calls the private constructor. Unlike bindings
 * whose root doubles as a field, here every field is a descendant of the root.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final TextView attachmentSize;

  @NonNull
  public final ImageView attachmentThumbnail;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView progressPercent;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references in one call. Together
   * with uploadProgressGroup, it lets callers switch the row between its two upload states.
   */
  @NonNull
  public final Group uploadCompletedGroup;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final Group uploadProgressGroup;

  private ItemViewAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentName, @NonNull TextView attachmentSize,
      @NonNull ImageView attachmentThumbnail, @NonNull ImageView delete,
      @NonNull TextView progressPercent, @NonNull Group uploadCompletedGroup,
      @NonNull ProgressBar uploadProgress, @NonNull Group uploadProgressGroup) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.attachmentSize = attachmentSize;
    this.attachmentThumbnail = attachmentThumbnail;
    this.delete = delete;
    this.progressPercent = progressPercent;
    this.uploadCompletedGroup = uploadCompletedGroup;
    this.uploadProgress = uploadProgress;
    this.uploadProgressGroup = uploadProgressGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout parameters, and addView
    // runs afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so if both delete and upload_progress are missing, only
    // delete is named in the exception.
    missingId: {
      id = R.id.attachment_name;
      TextView attachmentName = rootView.findViewById(id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.attachment_size;
      TextView attachmentSize = rootView.findViewById(id);
      if (attachmentSize == null) {
        break missingId;
      }

      id = R.id.attachment_thumbnail;
      ImageView attachmentThumbnail = rootView.findViewById(id);
      if (attachmentThumbnail == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.upload_completed_group;
      // The generic findViewById result is cast to Group on assignment, so a view with this ID but
      // a different type fails here with ClassCastException instead of taking the missing-ID path.
      Group uploadCompletedGroup = rootView.findViewById(id);
      if (uploadCompletedGroup == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_progress_group;
      Group uploadProgressGroup = rootView.findViewById(id);
      if (uploadProgressGroup == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before any
      // mismatch in the root's type shows up.
      return new ItemViewAttachmentBinding((ConstraintLayout) rootView, attachmentName,
          attachmentSize, attachmentThumbnail, delete, progressPercent, uploadCompletedGroup,
          uploadProgress, uploadProgressGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, for example ending in
    // id/progress_percent when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
