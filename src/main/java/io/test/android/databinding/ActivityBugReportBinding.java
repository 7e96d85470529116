/*
 * Holds direct references to the views of the activity_bug_report layout so callers can use them
 * without repeated lookups. Both inflate methods inflate that layout and pass its root to bind.
 * bind looks up each required view by id in a fixed order, then either builds an instance or
 * throws naming the first id it could not find. The toolbar is not stored as a plain view but as a
 * nested TbBugReportBinding built from the view with that id. Every field is set once in the
 * private constructor and never changes.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.CommentView;
import io.test.android.ui.MediaCarouselView;

/**
 * Only bind calls the private constructor, and only after every listed id was found, so the
 * non-null markings on the fields hold for every instance.
 */
public final class ActivityBugReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actual;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final AppCompatButton deleteBugBtn;

  @NonNull
  public final AppCompatButton editBugBtn;

  @NonNull
  public final LinearLayout editDeleteContainer;

  @NonNull
  public final TextView expected;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaCarouselView mediaCarouselView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcSteps;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final LinearLayout standardFields;

  @NonNull
  public final TextView suggestion;

  /**
   * Nested binding for the view found under R.id.toolbar, built by TbBugReportBinding.bind rather
   * than kept as the raw view.
   */
  @NonNull
  public final TbBugReportBinding toolbar;

  @NonNull
  public final TextView url;

  @NonNull
  public final LinearLayout usabilityFields;

  /**
   * Argument order must match the call at the end of bind; several neighbouring parameters share a
   * type, so swapping two of them would still compile.
   */
  private ActivityBugReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actual,
      @NonNull Barrier bottomBarrier, @NonNull View bottomView, @NonNull CommentView commentView,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull AppCompatButton deleteBugBtn, @NonNull AppCompatButton editBugBtn,
      @NonNull LinearLayout editDeleteContainer, @NonNull TextView expected, @NonNull ImageView icon,
      @NonNull MediaCarouselView mediaCarouselView, @NonNull ProgressBar progress,
      @NonNull RecyclerView rcSteps, @NonNull TextView reportTitle,
      @NonNull LinearLayout standardFields, @NonNull TextView suggestion,
      @NonNull TbBugReportBinding toolbar, @NonNull TextView url,
      @NonNull LinearLayout usabilityFields) {
    this.rootView = rootView;
    this.actual = actual;
    this.bottomBarrier = bottomBarrier;
    this.bottomView = bottomView;
    this.commentView = commentView;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.deleteBugBtn = deleteBugBtn;
    this.editBugBtn = editBugBtn;
    this.editDeleteContainer = editDeleteContainer;
    this.expected = expected;
    this.icon = icon;
    this.mediaCarouselView = mediaCarouselView;
    this.progress = progress;
    this.rcSteps = rcSteps;
    this.reportTitle = reportTitle;
    this.standardFields = standardFields;
    this.suggestion = suggestion;
    this.toolbar = toolbar;
    this.url = url;
    this.usabilityFields = usabilityFields;
  }

  /**
   * Returns the same root view that was passed to bind, typed as ConstraintLayout because bind
   * casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is the view bind needs; the parent is still passed so the root gets layout
    // parameters built from it.
    View root = inflater.inflate(R.layout.activity_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns the first match, so if two
   * views share an id only the first one found is bound. A view whose class differs from the
   * declared local type fails with ClassCastException at that typed assignment.
   */
  @NonNull
  public static ActivityBugReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so on a break id still holds the one that
      // failed; for example, if only reportTitle is absent, the lookups from actual through
      // rcSteps succeed, id equals R.id.reportTitle when the block is left, and the later lookups
      // never run.
      id = R.id.actual;
      TextView actual = rootView.findViewById(id);
      if (actual == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.commentView;
      CommentView commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.deleteBugBtn;
      AppCompatButton deleteBugBtn = rootView.findViewById(id);
      if (deleteBugBtn == null) {
        break missingId;
      }

      id = R.id.editBugBtn;
      AppCompatButton editBugBtn = rootView.findViewById(id);
      if (editBugBtn == null) {
        break missingId;
      }

      id = R.id.editDeleteContainer;
      LinearLayout editDeleteContainer = rootView.findViewById(id);
      if (editDeleteContainer == null) {
        break missingId;
      }

      id = R.id.expected;
      TextView expected = rootView.findViewById(id);
      if (expected == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mediaCarouselView;
      MediaCarouselView mediaCarouselView = rootView.findViewById(id);
      if (mediaCarouselView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcSteps;
      RecyclerView rcSteps = rootView.findViewById(id);
      if (rcSteps == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = rootView.findViewById(id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.standardFields;
      LinearLayout standardFields = rootView.findViewById(id);
      if (standardFields == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      // Fetched as a plain View because what gets stored is the nested binding built from it on
      // the next step.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before url and usabilityFields are checked, so anything this call raises surfaces
      // ahead of a missing-view error for those two ids.
      TbBugReportBinding binding_toolbar = TbBugReportBinding.bind(toolbar);

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.usabilityFields;
      LinearLayout usabilityFields = rootView.findViewById(id);
      if (usabilityFields == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // another type, even when every id was found.
      return new ActivityBugReportBinding((ConstraintLayout) rootView, actual, bottomBarrier,
          bottomView, commentView, contentLayout, contentScrollView, deleteBugBtn, editBugBtn,
          editDeleteContainer, expected, icon, mediaCarouselView, progress, rcSteps, reportTitle,
          standardFields, suggestion, binding_toolbar, url, usabilityFields);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no caller ever receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
