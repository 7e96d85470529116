/*
 * Holds typed references to the twenty views of the confirmation bug details layout, so callers
 * can fill them in without searching the tree again. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind searches that tree for each required id
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 * Every reference is final and set once in the private constructor, so an instance always reflects
 * the tree it was bound to.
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

public final class ConfirmationBugDetailsBottomDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout;
   * bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bugDetails;

  @NonNull
  public final AppCompatImageView bugTypeIcon;

  @NonNull
  public final AppCompatTextView bugTypeTitle;

  @NonNull
  public final AppCompatTextView bugTypeValue;

  @NonNull
  public final AppCompatTextView featureTitle;

  @NonNull
  public final AppCompatTextView featureValue;

  @NonNull
  public final AppCompatTextView idTitle;

  @NonNull
  public final AppCompatTextView idValue;

  /**
   * A Guideline only positions sibling views and draws nothing, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline infoLine;

  @NonNull
  public final AppCompatTextView payoutTitle;

  @NonNull
  public final AppCompatTextView payoutValue;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View pipe;

  @NonNull
  public final AppCompatTextView requestedTitle;

  @NonNull
  public final AppCompatTextView requestedValue;

  @NonNull
  public final AppCompatImageView severityIcon;

  @NonNull
  public final AppCompatTextView severityTitle;

  @NonNull
  public final AppCompatTextView severityValue;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView statusTitle;

  @NonNull
  public final AppCompatTextView statusValue;

  /**
   * Private; its only caller is bind, and only after every lookup has returned non-null, so no
   * field of a built instance is null.
   */
  private ConfirmationBugDetailsBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bugDetails, @NonNull AppCompatImageView bugTypeIcon,
      @NonNull AppCompatTextView bugTypeTitle, @NonNull AppCompatTextView bugTypeValue,
      @NonNull AppCompatTextView featureTitle, @NonNull AppCompatTextView featureValue,
      @NonNull AppCompatTextView idTitle, @NonNull AppCompatTextView idValue,
      @NonNull Guideline infoLine, @NonNull AppCompatTextView payoutTitle,
      @NonNull AppCompatTextView payoutValue, @NonNull View pipe,
      @NonNull AppCompatTextView requestedTitle, @NonNull AppCompatTextView requestedValue,
      @NonNull AppCompatImageView severityIcon, @NonNull AppCompatTextView severityTitle,
      @NonNull AppCompatTextView severityValue, @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatTextView statusTitle, @NonNull AppCompatTextView statusValue) {
    this.rootView = rootView;
    this.bugDetails = bugDetails;
    this.bugTypeIcon = bugTypeIcon;
    this.bugTypeTitle = bugTypeTitle;
    this.bugTypeValue = bugTypeValue;
    this.featureTitle = featureTitle;
    this.featureValue = featureValue;
    this.idTitle = idTitle;
    this.idValue = idValue;
    this.infoLine = infoLine;
    this.payoutTitle = payoutTitle;
    this.payoutValue = payoutValue;
    this.pipe = pipe;
    this.requestedTitle = requestedTitle;
    this.requestedValue = requestedValue;
    this.severityIcon = severityIcon;
    this.severityTitle = severityTitle;
    this.severityValue = severityValue;
    this.statusIcon = statusIcon;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
  }

  /**
   * Returns the view that contains every bound child; this is the view to add to a window or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_* attributes on the layout's root are not resolved against
   * any container and the returned tree is detached.
   */
  @NonNull
  public static ConfirmationBugDetailsBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBugDetailsBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only to build layout params. With true it
    // would return parent instead of the layout's root, and bind would then receive the wrong
    // view.
    View root = inflater.inflate(R.layout.confirmation_bug_details_bottom_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty ids; the view itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ConfirmationBugDetailsBottomDialogBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor call.
    missingId: {
      id = R.id.bugDetails;
      // findViewById is generic, and this assignment casts its result; a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      AppCompatTextView bugDetails = rootView.findViewById(id);
      if (bugDetails == null) {
        break missingId;
      }

      id = R.id.bugTypeIcon;
      AppCompatImageView bugTypeIcon = rootView.findViewById(id);
      if (bugTypeIcon == null) {
        break missingId;
      }

      id = R.id.bugTypeTitle;
      AppCompatTextView bugTypeTitle = rootView.findViewById(id);
      if (bugTypeTitle == null) {
        break missingId;
      }

      id = R.id.bugTypeValue;
      AppCompatTextView bugTypeValue = rootView.findViewById(id);
      if (bugTypeValue == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      AppCompatTextView featureTitle = rootView.findViewById(id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.featureValue;
      AppCompatTextView featureValue = rootView.findViewById(id);
      if (featureValue == null) {
        break missingId;
      }

      id = R.id.idTitle;
      AppCompatTextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.idValue;
      AppCompatTextView idValue = rootView.findViewById(id);
      if (idValue == null) {
        break missingId;
      }

      id = R.id.infoLine;
      Guideline infoLine = rootView.findViewById(id);
      if (infoLine == null) {
        break missingId;
      }

      id = R.id.payoutTitle;
      AppCompatTextView payoutTitle = rootView.findViewById(id);
      if (payoutTitle == null) {
        break missingId;
      }

      id = R.id.payoutValue;
      AppCompatTextView payoutValue = rootView.findViewById(id);
      if (payoutValue == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.requestedTitle;
      AppCompatTextView requestedTitle = rootView.findViewById(id);
      if (requestedTitle == null) {
        break missingId;
      }

      id = R.id.requestedValue;
      AppCompatTextView requestedValue = rootView.findViewById(id);
      if (requestedValue == null) {
        break missingId;
      }

      id = R.id.severityIcon;
      AppCompatImageView severityIcon = rootView.findViewById(id);
      if (severityIcon == null) {
        break missingId;
      }

      id = R.id.severityTitle;
      AppCompatTextView severityTitle = rootView.findViewById(id);
      if (severityTitle == null) {
        break missingId;
      }

      id = R.id.severityValue;
      AppCompatTextView severityValue = rootView.findViewById(id);
      if (severityValue == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      AppCompatTextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.statusValue;
      AppCompatTextView statusValue = rootView.findViewById(id);
      if (statusValue == null) {
        break missingId;
      }

      // The cast makes getRoot's ConstraintLayout return type hold; binding a differently typed
      // root fails here, after all lookups have succeeded.
      return new ConfirmationBugDetailsBottomDialogBinding((ConstraintLayout) rootView, bugDetails,
          bugTypeIcon, bugTypeTitle, bugTypeValue, featureTitle, featureValue, idTitle, idValue,
          infoLine, payoutTitle, payoutValue, pipe, requestedTitle, requestedValue, severityIcon,
          severityTitle, severityValue, statusIcon, statusTitle, statusValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    // Lookups stop at the first missing view, so if both bugDetails and statusValue are absent,
    // only bugDetails is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
