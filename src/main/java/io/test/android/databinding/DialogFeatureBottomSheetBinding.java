/*
 * Binds the dialog_feature_bottom_sheet layout, whose root is a ScrollView, to typed fields.
 * Besides plain views, it nests bindings: four container views are found by id and each is passed
 * to the bind method of its own binding class. Callers then reach each container's children
 * through those bindings. Both inflate overloads lead into bind, which checks the ids in a fixed
 * order and throws at the first one that is missing.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * Instances are built only by bind; every field is final and set once from the views found there.
 */
public final class DialogFeatureBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline endLine;

  /**
   * A binding over the child view found at R.id.feature_container, not the view itself.
   * findContainer and testForContainer use the same binding type on their own child views.
   */
  @NonNull
  public final ItemViewBugTextBinding featureContainer;

  @NonNull
  public final ItemViewBugTextBinding findContainer;

  @NonNull
  public final View line;

  /**
   * Wraps the view at R.id.qualityStandardContainer with ViewQualityStandardsBinding.
   */
  @NonNull
  public final ViewQualityStandardsBinding qualityStandardContainer;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final ItemViewBugTextBinding testForContainer;

  private DialogFeatureBottomSheetBinding(@NonNull ScrollView rootView, @NonNull Guideline endLine,
      @NonNull ItemViewBugTextBinding featureContainer,
      @NonNull ItemViewBugTextBinding findContainer, @NonNull View line,
      @NonNull ViewQualityStandardsBinding qualityStandardContainer, @NonNull Guideline startLine,
      @NonNull ItemViewBugTextBinding testForContainer) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.featureContainer = featureContainer;
    this.findContainer = findContainer;
    this.line = line;
    this.qualityStandardContainer = qualityStandardContainer;
    this.startLine = startLine;
    this.testForContainer = testForContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeatureBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeatureBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done by hand below, so root is the inflated ScrollView and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_feature_bottom_sheet, parent, false);
    // Needs a non-null parent when true; a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeatureBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.endLine;
      Guideline endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.feature_container;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View featureContainer = rootView.findViewById(id);
      if (featureContainer == null) {
        break missingId;
      }
      // The nested bind runs right after each lookup and before the next id is checked, with the
      // container as its root.
      ItemViewBugTextBinding binding_featureContainer = ItemViewBugTextBinding.bind(featureContainer);

      id = R.id.find_container;
      View findContainer = rootView.findViewById(id);
      if (findContainer == null) {
        break missingId;
      }
      ItemViewBugTextBinding binding_findContainer = ItemViewBugTextBinding.bind(findContainer);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.qualityStandardContainer;
      View qualityStandardContainer = rootView.findViewById(id);
      if (qualityStandardContainer == null) {
        break missingId;
      }
      ViewQualityStandardsBinding binding_qualityStandardContainer = ViewQualityStandardsBinding.bind(qualityStandardContainer);

      id = R.id.startLine;
      Guideline startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.test_for_container;
      View testForContainer = rootView.findViewById(id);
      if (testForContainer == null) {
        break missingId;
      }
      ItemViewBugTextBinding binding_testForContainer = ItemViewBugTextBinding.bind(testForContainer);

      // The cast to ScrollView comes last, after all lookups; a root of another type throws a
      // ClassCastException here even when every id was found.
      return new DialogFeatureBottomSheetBinding((ScrollView) rootView, endLine,
          binding_featureContainer, binding_findContainer, line, binding_qualityStandardContainer,
          startLine, binding_testForContainer);
    }
    // Example: if endLine and feature_container exist but find_container does not, the break
    // leaves id at R.id.find_container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
