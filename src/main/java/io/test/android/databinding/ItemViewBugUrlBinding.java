/*
 * Holds typed references to the two text views of the bug URL row, under a LinearLayoutCompat
 * root. inflate loads the layout and passes its root to bind. bind looks up each child by ID and
 * builds the holder only after both are found; otherwise it throws naming the missing ID.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBugUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bugUrlTv;

  @NonNull
  public final AppCompatTextView urlTitleTv;

  private ItemViewBugUrlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bugUrlTv, @NonNull AppCompatTextView urlTitleTv) {
    this.rootView = rootView;
    this.bugUrlTv = bugUrlTv;
    this.urlTitleTv = urlTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBugUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means root is always the
    // layout's own root and never the parent. That matters because inflate with attach set to true
    // returns the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.item_view_bug_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the view just found
      // missing. For example, with bugUrlTv present and urlTitleTv absent, id ends as
      // R.id.urlTitleTv and the message names urlTitleTv.
      id = R.id.bugUrlTv;
      AppCompatTextView bugUrlTv = rootView.findViewById(id);
      if (bugUrlTv == null) {
        break missingId;
      }

      id = R.id.urlTitleTv;
      AppCompatTextView urlTitleTv = rootView.findViewById(id);
      if (urlTitleTv == null) {
        break missingId;
      }

      return new ItemViewBugUrlBinding((LinearLayoutCompat) rootView, bugUrlTv, urlTitleTv);
    }
    // getResourceName turns the int ID into its full "package:id/name" string for the message. It
    // throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
