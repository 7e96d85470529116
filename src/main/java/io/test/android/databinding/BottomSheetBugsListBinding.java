/*
 * Binds a bottom-sheet layout with a title, an empty-state text, a divider-like pipe view and a
 * RecyclerView of similar bugs. The root ConstraintLayout doubles as bottomSheetContainer. bind
 * looks up only the four children and throws a NullPointerException with the resource name of the
 * first missing one.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BottomSheetBugsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because the container is the layout's root rather than
   * a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final TextView emptyStateTv;

  @NonNull
  public final TextView itemsTitle;

  @NonNull
  public final View pipe;

  @NonNull
  public final RecyclerView similarBugsList;

  private BottomSheetBugsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull TextView emptyStateTv,
      @NonNull TextView itemsTitle, @NonNull View pipe, @NonNull RecyclerView similarBugsList) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.emptyStateTv = emptyStateTv;
    this.itemsTitle = itemsTitle;
    this.pipe = pipe;
    this.similarBugsList = similarBugsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBugsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBugsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_bugs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBugsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the container because the root is that view; only the four children
      // below can trigger the missing-ID path.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

      TextView emptyStateTv;
      id = R.id.empty_state_tv;
      emptyStateTv = rootView.findViewById(id);
      if (emptyStateTv == null) {
        break missingId;
      }

      TextView itemsTitle;
      id = R.id.items_title;
      itemsTitle = rootView.findViewById(id);
      if (itemsTitle == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class under R.id.pipe is accepted.
      View pipe;
      id = R.id.pipe;
      pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      RecyclerView similarBugsList;
      id = R.id.similar_bugs_list;
      similarBugsList = rootView.findViewById(id);
      if (similarBugsList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheetContainer.
      return new BottomSheetBugsListBinding((ConstraintLayout) rootView, bottomSheetContainer,
          emptyStateTv, itemsTitle, pipe, similarBugsList);
    }
    // id still holds the value set just before the failed lookup. For example, when
    // similar_bugs_list is absent, the message names ":id/similar_bugs_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
