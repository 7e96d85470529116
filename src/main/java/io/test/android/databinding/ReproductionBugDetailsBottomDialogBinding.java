/*
 * Binds the reproduction_bug_details_bottom_dialog layout, exposing twenty-two child views under a
 * ConstraintLayout root. These are title and value text pairs for bug id, bug type, created,
 * feature, severity, status, tester id and tester, plus three icons, the text view bugDetails, a
 * Guideline and a View called pipe. The inflate methods create the root and pass it to bind, which
 * resolves every child in the order the fields are declared. bind stops at the first absent view
 * and throws a NullPointerException that names its resource. The private constructor only stores
 * references, so every public field is set whenever a binding exists.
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

public final class ReproductionBugDetailsBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bugDetails is the only text view without a Title or Value partner.
   */
  @NonNull
  public final AppCompatTextView bugDetails;

  @NonNull
  public final AppCompatTextView bugIdTitle;

  @NonNull
  public final AppCompatTextView bugIdValue;

  @NonNull
  public final AppCompatImageView bugTypeIcon;

  @NonNull
  public final AppCompatTextView bugTypeTitle;

  @NonNull
  public final AppCompatTextView bugTypeValue;

  @NonNull
  public final AppCompatTextView createdTitle;

  @NonNull
  public final AppCompatTextView createdValue;

  @NonNull
  public final AppCompatTextView featureTitle;

  @NonNull
  public final AppCompatTextView featureValue;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * bound like any other child, so removing it from the layout breaks bind.
   */
  @NonNull
  public final Guideline infoLine;

  /**
   * This is typed as plain View, so a view of any class with this id satisfies the binding, and
   * code using it gets only View methods.
   */
  @NonNull
  public final View pipe;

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

  @NonNull
  public final AppCompatTextView testerIdTitle;

  @NonNull
  public final AppCompatTextView testerIdValue;

  @NonNull
  public final AppCompatTextView testerTitle;

  @NonNull
  public final AppCompatTextView testerValue;

  /**
   * The argument order must match the call in bind exactly. Most parameters share the
   * AppCompatTextView type, so swapping two would still compile and silently bind the wrong views.
   */
  private ReproductionBugDetailsBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bugDetails, @NonNull AppCompatTextView bugIdTitle,
      @NonNull AppCompatTextView bugIdValue, @NonNull AppCompatImageView bugTypeIcon,
      @NonNull AppCompatTextView bugTypeTitle, @NonNull AppCompatTextView bugTypeValue,
      @NonNull AppCompatTextView createdTitle, @NonNull AppCompatTextView createdValue,
      @NonNull AppCompatTextView featureTitle, @NonNull AppCompatTextView featureValue,
      @NonNull Guideline infoLine, @NonNull View pipe, @NonNull AppCompatImageView severityIcon,
      @NonNull AppCompatTextView severityTitle, @NonNull AppCompatTextView severityValue,
      @NonNull AppCompatImageView statusIcon, @NonNull AppCompatTextView statusTitle,
      @NonNull AppCompatTextView statusValue, @NonNull AppCompatTextView testerIdTitle,
      @NonNull AppCompatTextView testerIdValue, @NonNull AppCompatTextView testerTitle,
      @NonNull AppCompatTextView testerValue) {
    this.rootView = rootView;
    this.bugDetails = bugDetails;
    this.bugIdTitle = bugIdTitle;
    this.bugIdValue = bugIdValue;
    this.bugTypeIcon = bugTypeIcon;
    this.bugTypeTitle = bugTypeTitle;
    this.bugTypeValue = bugTypeValue;
    this.createdTitle = createdTitle;
    this.createdValue = createdValue;
    this.featureTitle = featureTitle;
    this.featureValue = featureValue;
    this.infoLine = infoLine;
    this.pipe = pipe;
    this.severityIcon = severityIcon;
    this.severityTitle = severityTitle;
    this.severityValue = severityValue;
    this.statusIcon = statusIcon;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
    this.testerIdTitle = testerIdTitle;
    this.testerIdValue = testerIdValue;
    this.testerTitle = testerTitle;
    this.testerValue = testerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReproductionBugDetailsBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReproductionBugDetailsBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout root itself and bind can cast
    // it. Attaching afterwards with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.reproduction_bug_details_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReproductionBugDetailsBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // naming that lookup. Code after the block runs only through a break, because the block ends
    // in a return.
    missingId: {
      // Every lookup follows the same pattern: assign id, find the view, and break on null. Adding
      // a view means adding a field, a constructor parameter and a block like this one, with id
      // set before the find.
      id = R.id.bugDetails;
      AppCompatTextView bugDetails = (AppCompatTextView) rootView.findViewById(id);
      if (bugDetails == null) {
        break missingId;
      }

      id = R.id.bugIdTitle;
      AppCompatTextView bugIdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (bugIdTitle == null) {
        break missingId;
      }

      id = R.id.bugIdValue;
      AppCompatTextView bugIdValue = (AppCompatTextView) rootView.findViewById(id);
      if (bugIdValue == null) {
        break missingId;
      }

      id = R.id.bugTypeIcon;
      AppCompatImageView bugTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (bugTypeIcon == null) {
        break missingId;
      }

      id = R.id.bugTypeTitle;
      AppCompatTextView bugTypeTitle = (AppCompatTextView) rootView.findViewById(id);
      if (bugTypeTitle == null) {
        break missingId;
      }

      id = R.id.bugTypeValue;
      AppCompatTextView bugTypeValue = (AppCompatTextView) rootView.findViewById(id);
      if (bugTypeValue == null) {
        break missingId;
      }

      id = R.id.createdTitle;
      AppCompatTextView createdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (createdTitle == null) {
        break missingId;
      }

      id = R.id.createdValue;
      AppCompatTextView createdValue = (AppCompatTextView) rootView.findViewById(id);
      if (createdValue == null) {
        break missingId;
      }

      id = R.id.featureTitle;
      AppCompatTextView featureTitle = (AppCompatTextView) rootView.findViewById(id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.featureValue;
      AppCompatTextView featureValue = (AppCompatTextView) rootView.findViewById(id);
      if (featureValue == null) {
        break missingId;
      }

      id = R.id.infoLine;
      // The cast succeeds only if the view with this id is a Guideline. Any other type throws
      // ClassCastException rather than the missing-view error.
      Guideline infoLine = (Guideline) rootView.findViewById(id);
      if (infoLine == null) {
        break missingId;
      }

      id = R.id.pipe;
      // No cast is needed here, since findViewById already returns View.
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      // A view with this id that is not an AppCompatImageView fails the cast with
      // ClassCastException.
      id = R.id.severityIcon;
      AppCompatImageView severityIcon = (AppCompatImageView) rootView.findViewById(id);
      if (severityIcon == null) {
        break missingId;
      }

      id = R.id.severityTitle;
      AppCompatTextView severityTitle = (AppCompatTextView) rootView.findViewById(id);
      if (severityTitle == null) {
        break missingId;
      }

      id = R.id.severityValue;
      AppCompatTextView severityValue = (AppCompatTextView) rootView.findViewById(id);
      if (severityValue == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = (AppCompatImageView) rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      AppCompatTextView statusTitle = (AppCompatTextView) rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.statusValue;
      AppCompatTextView statusValue = (AppCompatTextView) rootView.findViewById(id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.testerIdTitle;
      AppCompatTextView testerIdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (testerIdTitle == null) {
        break missingId;
      }

      id = R.id.testerIdValue;
      AppCompatTextView testerIdValue = (AppCompatTextView) rootView.findViewById(id);
      if (testerIdValue == null) {
        break missingId;
      }

      // If both testerTitle and testerValue are absent, only testerTitle is reported, since the
      // first break ends the search; the next missing view shows up only once that one is present.
      id = R.id.testerTitle;
      AppCompatTextView testerTitle = (AppCompatTextView) rootView.findViewById(id);
      if (testerTitle == null) {
        break missingId;
      }

      id = R.id.testerValue;
      AppCompatTextView testerValue = (AppCompatTextView) rootView.findViewById(id);
      if (testerValue == null) {
        break missingId;
      }

      // The root is cast here rather than checked earlier, so a root of the wrong type is noticed
      // only after all twenty-two lookups succeed.
      return new ReproductionBugDetailsBottomDialogBinding((ConstraintLayout) rootView, bugDetails,
          bugIdTitle, bugIdValue, bugTypeIcon, bugTypeTitle, bugTypeValue, createdTitle,
          createdValue, featureTitle, featureValue, infoLine, pipe, severityIcon, severityTitle,
          severityValue, statusIcon, statusTitle, statusValue, testerIdTitle, testerIdValue,
          testerTitle, testerValue);
    }
    // id holds the last value assigned before the break. For a missing severityValue, for example,
    // the message ends with the full resource name of R.id.severityValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
