/*
 * Holds typed references to the views of the dialog_filters layout, rooted at a
 * LinearLayoutCompat: four radio buttons, two radio groups and two linear layouts. The inflate
 * overloads inflate the layout and call bind. bind looks up each id under the root in a fixed
 * order, then either builds the binding or throws, naming the first id it could not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * The type Dialog filters binding.
 */
public final class DialogFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id anywhere under the root; bind does not check which RadioGroup holds it.
   */
  @NonNull
  public final RadioButton allBugs;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final RadioButton myBugs;

  @NonNull
  public final RadioButton newest;

  @NonNull
  public final RadioButton oldest;

  @NonNull
  public final RadioGroup toggleSort;

  @NonNull
  public final RadioGroup toggleSubmitter;

  @NonNull
  public final LinearLayout typesContainer;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private DialogFiltersBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton allBugs,
      @NonNull LinearLayout featuresContainer, @NonNull RadioButton myBugs,
      @NonNull RadioButton newest, @NonNull RadioButton oldest, @NonNull RadioGroup toggleSort,
      @NonNull RadioGroup toggleSubmitter, @NonNull LinearLayout typesContainer) {
    this.rootView = rootView;
    this.allBugs = allBugs;
    this.featuresContainer = featuresContainer;
    this.myBugs = myBugs;
    this.newest = newest;
    this.oldest = oldest;
    this.toggleSort = toggleSort;
    this.toggleSubmitter = toggleSubmitter;
    this.typesContainer = typesContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters; attaching is done by hand so that the
    // returned root is the inflated LinearLayoutCompat.
    View root = inflater.inflate(R.layout.dialog_filters, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the type of its local, so a view with the right id but
   * another class throws a ClassCastException instead of being skipped.
   */
  @NonNull
  public static DialogFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order. If both all_bugs and newest are absent, only all_bugs is
      // reported, because the first break ends the search.
      id = R.id.all_bugs;
      RadioButton allBugs = rootView.findViewById(id);
      if (allBugs == null) {
        break missingId;
      }

      id = R.id.features_container;
      LinearLayout featuresContainer = rootView.findViewById(id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.my_bugs;
      RadioButton myBugs = rootView.findViewById(id);
      if (myBugs == null) {
        break missingId;
      }

      id = R.id.newest;
      RadioButton newest = rootView.findViewById(id);
      if (newest == null) {
        break missingId;
      }

      id = R.id.oldest;
      RadioButton oldest = rootView.findViewById(id);
      if (oldest == null) {
        break missingId;
      }

      id = R.id.toggle_sort;
      RadioGroup toggleSort = rootView.findViewById(id);
      if (toggleSort == null) {
        break missingId;
      }

      id = R.id.toggle_submitter;
      RadioGroup toggleSubmitter = rootView.findViewById(id);
      if (toggleSubmitter == null) {
        break missingId;
      }

      id = R.id.types_container;
      LinearLayout typesContainer = rootView.findViewById(id);
      if (typesContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all eight lookups succeed; a root of
      // another type throws a ClassCastException here.
      return new DialogFiltersBinding((LinearLayoutCompat) rootView, allBugs, featuresContainer,
          myBugs, newest, oldest, toggleSort, toggleSubmitter, typesContainer);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
