/*
 * Holds typed references to the views of the single_jobs_filters_fragment layout, so callers need
 * not look them up by id again. Both inflate methods inflate the layout and pass its root to bind,
 * and callers can also hand bind a root they already have. bind looks up eight child views by id
 * and passes them with the root to the private constructor. Every field is final and set once, so
 * a binding reflects the view tree as it stood when bind ran.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import io.test.android.R;

public final class SingleJobsFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyFilters;

  @NonNull
  public final View pipe;

  @NonNull
  public final AppCompatTextView resetAll;

  @NonNull
  public final RecyclerView sortByList;

  @NonNull
  public final AppCompatTextView sortByTitle;

  @NonNull
  public final ChipGroup taskTypeChipGroup;

  @NonNull
  public final AppCompatTextView taskTypeTitle;

  @NonNull
  public final AppCompatTextView title;

  private SingleJobsFiltersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyFilters, @NonNull View pipe,
      @NonNull AppCompatTextView resetAll, @NonNull RecyclerView sortByList,
      @NonNull AppCompatTextView sortByTitle, @NonNull ChipGroup taskTypeChipGroup,
      @NonNull AppCompatTextView taskTypeTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.pipe = pipe;
    this.resetAll = resetAll;
    this.sortByList = sortByList;
    this.sortByTitle = sortByTitle;
    this.taskTypeChipGroup = taskTypeChipGroup;
    this.taskTypeTitle = taskTypeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleJobsFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleJobsFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while always passing false lets the inflater build layout params suited to
    // parent without adding the view, so bind always receives this layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.single_jobs_filters_fragment, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, since
    // parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleJobsFiltersFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so only the first missing view in the sequence is reported;
    // if both pipe and title are absent, id still holds R.id.pipe when the block is left.
    missingId: {
      id = R.id.apply_filters;
      AppCompatButton applyFilters = rootView.findViewById(id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.reset_all;
      AppCompatTextView resetAll = rootView.findViewById(id);
      if (resetAll == null) {
        break missingId;
      }

      id = R.id.sort_by_list;
      RecyclerView sortByList = rootView.findViewById(id);
      if (sortByList == null) {
        break missingId;
      }

      id = R.id.sort_by_title;
      AppCompatTextView sortByTitle = rootView.findViewById(id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.task_type_chip_group;
      ChipGroup taskTypeChipGroup = rootView.findViewById(id);
      if (taskTypeChipGroup == null) {
        break missingId;
      }

      id = R.id.task_type_title;
      AppCompatTextView taskTypeTitle = rootView.findViewById(id);
      if (taskTypeTitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SingleJobsFiltersFragmentBinding((ConstraintLayout) rootView, applyFilters, pipe,
          resetAll, sortByList, sortByTitle, taskTypeChipGroup, taskTypeTitle, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception names
    // the view, and can itself throw Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
