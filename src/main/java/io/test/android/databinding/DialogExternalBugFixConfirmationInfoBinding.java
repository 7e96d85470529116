/*
 * Gives typed, null-checked access to the views of the dialog_external_bug_fix_confirmation_info
 * layout. Callers either use one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child id in a fixed order
 * and throws at the first one that is absent. When every view is found, it hands them all to the
 * private constructor, which stores them in final fields that do not change afterwards.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The type Dialog external bug fix confirmation info binding.
 */
public final class DialogExternalBugFixConfirmationInfoBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns. bind casts the view it receives to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bugIdTitleTv;

  @NonNull
  public final AppCompatTextView bugIdValueTv;

  /**
   * Holds the same object as rootView. bind does not search for it but casts the root itself, so
   * this field and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout bugTaskInfoRoot;

  @NonNull
  public final AppCompatTextView dialogTitleTv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final AppCompatTextView idValueTv;

  @NonNull
  public final Guideline infoLine;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pipe;

  @NonNull
  public final AppCompatTextView requestedTitleTv;

  @NonNull
  public final AppCompatTextView requestedValueTv;

  @NonNull
  public final AppCompatTextView statusTitleTv;

  @NonNull
  public final AppCompatTextView statusValueTv;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView typeTitleTv;

  @NonNull
  public final AppCompatTextView typeValueTv;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogExternalBugFixConfirmationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bugIdTitleTv, @NonNull AppCompatTextView bugIdValueTv,
      @NonNull ConstraintLayout bugTaskInfoRoot, @NonNull AppCompatTextView dialogTitleTv,
      @NonNull AppCompatTextView idTitleTv, @NonNull AppCompatTextView idValueTv,
      @NonNull Guideline infoLine, @NonNull View pipe, @NonNull AppCompatTextView requestedTitleTv,
      @NonNull AppCompatTextView requestedValueTv, @NonNull AppCompatTextView statusTitleTv,
      @NonNull AppCompatTextView statusValueTv, @NonNull AppCompatImageView typeIcon,
      @NonNull AppCompatTextView typeTitleTv, @NonNull AppCompatTextView typeValueTv) {
    this.rootView = rootView;
    this.bugIdTitleTv = bugIdTitleTv;
    this.bugIdValueTv = bugIdValueTv;
    this.bugTaskInfoRoot = bugTaskInfoRoot;
    this.dialogTitleTv = dialogTitleTv;
    this.idTitleTv = idTitleTv;
    this.idValueTv = idValueTv;
    this.infoLine = infoLine;
    this.pipe = pipe;
    this.requestedTitleTv = requestedTitleTv;
    this.requestedValueTv = requestedValueTv;
    this.statusTitleTv = statusTitleTv;
    this.statusValueTv = statusValueTv;
    this.typeIcon = typeIcon;
    this.typeTitleTv = typeTitleTv;
    this.typeValueTv = typeValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static DialogExternalBugFixConfirmationInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExternalBugFixConfirmationInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only supplies layout parameters,
    // and attaching is done by hand below so that root is the inflated layout's own view rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_external_bug_fix_confirmation_info, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root, inflated here or elsewhere. Each findViewById result is cast to the type of
   * its local, so a view with the right id but the wrong class throws a ClassCastException instead
   * of being skipped.
   */
  @NonNull
  public static DialogExternalBugFixConfirmationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step records the id before searching, so a break leaves id naming exactly the view
      // that was not found.
      id = R.id.bugIdTitleTv;
      AppCompatTextView bugIdTitleTv = rootView.findViewById(id);
      if (bugIdTitleTv == null) {
        break missingId;
      }

      id = R.id.bugIdValueTv;
      AppCompatTextView bugIdValueTv = rootView.findViewById(id);
      if (bugIdValueTv == null) {
        break missingId;
      }

      // No lookup here: the root doubles as bugTaskInfoRoot, and this cast is where a root that is
      // not a ConstraintLayout throws.
      ConstraintLayout bugTaskInfoRoot = (ConstraintLayout) rootView;

      id = R.id.dialogTitleTv;
      AppCompatTextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.idTitleTv;
      AppCompatTextView idTitleTv = rootView.findViewById(id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.idValueTv;
      AppCompatTextView idValueTv = rootView.findViewById(id);
      if (idValueTv == null) {
        break missingId;
      }

      id = R.id.infoLine;
      Guideline infoLine = rootView.findViewById(id);
      if (infoLine == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.requestedTitleTv;
      AppCompatTextView requestedTitleTv = rootView.findViewById(id);
      if (requestedTitleTv == null) {
        break missingId;
      }

      id = R.id.requestedValueTv;
      AppCompatTextView requestedValueTv = rootView.findViewById(id);
      if (requestedValueTv == null) {
        break missingId;
      }

      id = R.id.statusTitleTv;
      AppCompatTextView statusTitleTv = rootView.findViewById(id);
      if (statusTitleTv == null) {
        break missingId;
      }

      id = R.id.statusValueTv;
      AppCompatTextView statusValueTv = rootView.findViewById(id);
      if (statusValueTv == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      AppCompatImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.typeTitleTv;
      AppCompatTextView typeTitleTv = rootView.findViewById(id);
      if (typeTitleTv == null) {
        break missingId;
      }

      id = R.id.typeValueTv;
      AppCompatTextView typeValueTv = rootView.findViewById(id);
      if (typeValueTv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object as
      // bugTaskInfoRoot.
      return new DialogExternalBugFixConfirmationInfoBinding((ConstraintLayout) rootView,
          bugIdTitleTv, bugIdValueTv, bugTaskInfoRoot, dialogTitleTv, idTitleTv, idValueTv,
          infoLine, pipe, requestedTitleTv, requestedValueTv, statusTitleTv, statusValueTv, typeIcon,
          typeTitleTv, typeValueTv);
    }
    // Reached only through a break. For example, if bugIdTitleTv is found but bugIdValueTv is not,
    // id still holds R.id.bugIdValueTv and the message ends with that resource's full name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers never receive a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
