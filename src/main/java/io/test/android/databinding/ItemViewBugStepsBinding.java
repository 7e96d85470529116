/*
 * Gives typed access to the item_view_bug_steps layout: a RecyclerView of steps, a line view and a
 * title text view inside a LinearLayoutCompat root. The inflate overloads inflate the layout and
 * route its root through bind. bind searches for the children in the order bugStepsRv,
 * stepsLineView, stepsTitleTv. It either returns the holder or throws a NullPointerException
 * naming the first one absent.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBugStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView bugStepsRv;

  @NonNull
  public final View stepsLineView;

  @NonNull
  public final AppCompatTextView stepsTitleTv;

  private ItemViewBugStepsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView bugStepsRv, @NonNull View stepsLineView,
      @NonNull AppCompatTextView stepsTitleTv) {
    this.rootView = rootView;
    this.bugStepsRv = bugStepsRv;
    this.stepsLineView = stepsLineView;
    this.stepsTitleTv = stepsTitleTv;
  }

  /**
   * Returns the stored root with its concrete LinearLayoutCompat type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies no parent layout params and nothing is
   * attached.
   */
  @NonNull
  public static ItemViewBugStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's root view, which is the view bind must search.
    View root = inflater.inflate(R.layout.item_view_bug_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugStepsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the error below names the first missing view. For example,
    // if bugStepsRv is present but stepsLineView is not, the exception names stepsLineView and
    // stepsTitleTv is skipped.
    missingId: {
      id = R.id.bugStepsRv;
      RecyclerView bugStepsRv = rootView.findViewById(id);
      if (bugStepsRv == null) {
        break missingId;
      }

      id = R.id.stepsLineView;
      View stepsLineView = rootView.findViewById(id);
      if (stepsLineView == null) {
        break missingId;
      }

      id = R.id.stepsTitleTv;
      AppCompatTextView stepsTitleTv = rootView.findViewById(id);
      if (stepsTitleTv == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, the cast throws ClassCastException here.
      return new ItemViewBugStepsBinding((LinearLayoutCompat) rootView, bugStepsRv, stepsLineView,
          stepsTitleTv);
    }
    // The resource name gives a readable package:type/entry label in place of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
