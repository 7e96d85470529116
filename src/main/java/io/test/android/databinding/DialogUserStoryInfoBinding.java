/*
 * Binds the dialog_user_story_info layout: a ConstraintLayout root holding a dialog title, an
 * icon, a guideline, a plain view and pairs of title and value text views. inflate loads the
 * layout and passes its root to bind, which finds each child by ID in the order the fields are
 * declared and builds the binding only once all are found. The root is reachable both through
 * getRoot and through userStoryInfoRoot, which hold the same object. A missing child stops bind
 * with a NullPointerException naming that child's resource ID.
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

public final class DialogUserStoryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitleTv;

  @NonNull
  public final AppCompatTextView featureTitleTv;

  @NonNull
  public final AppCompatTextView featureValueTv;

  /**
   * A ConstraintLayout Guideline, an invisible anchor that other views can be constrained to; it
   * is looked up and held like the visible children.
   */
  @NonNull
  public final Guideline infoLine;

  @NonNull
  public final View pipe;

  @NonNull
  public final AppCompatTextView reportedTitleTv;

  @NonNull
  public final AppCompatTextView reportedValueTv;

  @NonNull
  public final AppCompatTextView storyIdTitleTv;

  @NonNull
  public final AppCompatTextView storyIdValueTv;

  @NonNull
  public final AppCompatTextView testIdTitleTv;

  @NonNull
  public final AppCompatTextView testIdValueTv;

  @NonNull
  public final AppCompatTextView testerTitleTv;

  @NonNull
  public final AppCompatTextView testerValueTv;

  @NonNull
  public final AppCompatTextView tlReviewTitleTv;

  @NonNull
  public final AppCompatTextView tlReviewValueTv;

  /**
   * The only image view in this binding; every other named child except infoLine and pipe is an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView typeTitleTv;

  @NonNull
  public final AppCompatTextView typeValueTv;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout userStoryInfoRoot;

  /**
   * Private, so instances come only from bind; it stores each argument without checks and relies
   * on bind's null tests.
   */
  private DialogUserStoryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTitleTv, @NonNull AppCompatTextView featureTitleTv,
      @NonNull AppCompatTextView featureValueTv, @NonNull Guideline infoLine, @NonNull View pipe,
      @NonNull AppCompatTextView reportedTitleTv, @NonNull AppCompatTextView reportedValueTv,
      @NonNull AppCompatTextView storyIdTitleTv, @NonNull AppCompatTextView storyIdValueTv,
      @NonNull AppCompatTextView testIdTitleTv, @NonNull AppCompatTextView testIdValueTv,
      @NonNull AppCompatTextView testerTitleTv, @NonNull AppCompatTextView testerValueTv,
      @NonNull AppCompatTextView tlReviewTitleTv, @NonNull AppCompatTextView tlReviewValueTv,
      @NonNull AppCompatImageView typeIcon, @NonNull AppCompatTextView typeTitleTv,
      @NonNull AppCompatTextView typeValueTv, @NonNull ConstraintLayout userStoryInfoRoot) {
    this.rootView = rootView;
    this.dialogTitleTv = dialogTitleTv;
    this.featureTitleTv = featureTitleTv;
    this.featureValueTv = featureValueTv;
    this.infoLine = infoLine;
    this.pipe = pipe;
    this.reportedTitleTv = reportedTitleTv;
    this.reportedValueTv = reportedValueTv;
    this.storyIdTitleTv = storyIdTitleTv;
    this.storyIdValueTv = storyIdValueTv;
    this.testIdTitleTv = testIdTitleTv;
    this.testIdValueTv = testIdValueTv;
    this.testerTitleTv = testerTitleTv;
    this.testerValueTv = testerValueTv;
    this.tlReviewTitleTv = tlReviewTitleTv;
    this.tlReviewValueTv = tlReviewValueTv;
    this.typeIcon = typeIcon;
    this.typeTitleTv = typeTitleTv;
    this.typeValueTv = typeValueTv;
    this.userStoryInfoRoot = userStoryInfoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserStoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserStoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds layout params for that parent without attaching;
    // addView attaches only when asked, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_user_story_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserStoryInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned just before each lookup, so on a break it names the first missing view; if
    // testIdValueTv and typeIcon are both absent, the exception reports testIdValueTv.
    missingId: {
      id = R.id.dialogTitleTv;
      AppCompatTextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.featureTitleTv;
      AppCompatTextView featureTitleTv = rootView.findViewById(id);
      if (featureTitleTv == null) {
        break missingId;
      }

      id = R.id.featureValueTv;
      AppCompatTextView featureValueTv = rootView.findViewById(id);
      if (featureValueTv == null) {
        break missingId;
      }

      // A Guideline is found like any other view, so a layout that lacks it fails here even though
      // it draws nothing.
      id = R.id.infoLine;
      Guideline infoLine = rootView.findViewById(id);
      if (infoLine == null) {
        break missingId;
      }

      // This is the same R.id.pipe that DialogTestSessionBinding uses; each binding searches only
      // under its own root, so the shared ID does not cross layouts.
      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.reportedTitleTv;
      AppCompatTextView reportedTitleTv = rootView.findViewById(id);
      if (reportedTitleTv == null) {
        break missingId;
      }

      id = R.id.reportedValueTv;
      AppCompatTextView reportedValueTv = rootView.findViewById(id);
      if (reportedValueTv == null) {
        break missingId;
      }

      id = R.id.storyIdTitleTv;
      AppCompatTextView storyIdTitleTv = rootView.findViewById(id);
      if (storyIdTitleTv == null) {
        break missingId;
      }

      id = R.id.storyIdValueTv;
      AppCompatTextView storyIdValueTv = rootView.findViewById(id);
      if (storyIdValueTv == null) {
        break missingId;
      }

      id = R.id.testIdTitleTv;
      AppCompatTextView testIdTitleTv = rootView.findViewById(id);
      if (testIdTitleTv == null) {
        break missingId;
      }

      id = R.id.testIdValueTv;
      AppCompatTextView testIdValueTv = rootView.findViewById(id);
      if (testIdValueTv == null) {
        break missingId;
      }

      id = R.id.testerTitleTv;
      AppCompatTextView testerTitleTv = rootView.findViewById(id);
      if (testerTitleTv == null) {
        break missingId;
      }

      id = R.id.testerValueTv;
      AppCompatTextView testerValueTv = rootView.findViewById(id);
      if (testerValueTv == null) {
        break missingId;
      }

      id = R.id.tlReviewTitleTv;
      AppCompatTextView tlReviewTitleTv = rootView.findViewById(id);
      if (tlReviewTitleTv == null) {
        break missingId;
      }

      id = R.id.tlReviewValueTv;
      AppCompatTextView tlReviewValueTv = rootView.findViewById(id);
      if (tlReviewValueTv == null) {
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

      // No lookup, so id keeps typeValueTv's ID; nothing after this can break, so a root of the
      // wrong type shows up here as ClassCastException rather than a missing-view message.
      ConstraintLayout userStoryInfoRoot = (ConstraintLayout) rootView;

      return new DialogUserStoryInfoBinding((ConstraintLayout) rootView, dialogTitleTv,
          featureTitleTv, featureValueTv, infoLine, pipe, reportedTitleTv, reportedValueTv,
          storyIdTitleTv, storyIdValueTv, testIdTitleTv, testIdValueTv, testerTitleTv,
          testerValueTv, tlReviewTitleTv, tlReviewValueTv, typeIcon, typeTitleTv, typeValueTv,
          userStoryInfoRoot);
    }
    // getResourceName maps the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
