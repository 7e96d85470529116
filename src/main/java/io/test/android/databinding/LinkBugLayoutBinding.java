/*
 * Binds the link_bug_layout view tree, rooted in a ConstraintLayout, to typed references for a
 * clear icon, a title, an input text view, and a container holding a name text view. inflate
 * produces the tree and defers to bind, which can also wrap a view inflated by other means. bind
 * checks the five children in declaration order and either returns one holder for the whole tree
 * or throws a NullPointerException naming the first id it could not find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class LinkBugLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearBug;

  @NonNull
  public final AppCompatTextView linkBugInput;

  @NonNull
  public final AppCompatTextView linkBugTitle;

  /**
   * This is a LinearLayoutCompat; bind assigns whatever view carries this id to this type, so a
   * differently typed view in the layout would fail the assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linkedBugContainer;

  @NonNull
  public final AppCompatTextView linkedBugName;

  private LinkBugLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearBug, @NonNull AppCompatTextView linkBugInput,
      @NonNull AppCompatTextView linkBugTitle, @NonNull LinearLayoutCompat linkedBugContainer,
      @NonNull AppCompatTextView linkedBugName) {
    this.rootView = rootView;
    this.clearBug = clearBug;
    this.linkBugInput = linkBugInput;
    this.linkBugTitle = linkBugTitle;
    this.linkedBugContainer = linkedBugContainer;
    this.linkedBugName = linkedBugName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When parent is given it only shapes the root's layout
    // parameters, and attachToParent decides separately whether addView is called.
    View root = inflater.inflate(R.layout.link_bug_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBugLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it names exactly the
    // view that was null. For example, a layout without linkedBugName reaches the throw with id
    // equal to R.id.linkedBugName.
    missingId: {
      id = R.id.clearBug;
      AppCompatImageView clearBug = rootView.findViewById(id);
      if (clearBug == null) {
        break missingId;
      }

      id = R.id.linkBugInput;
      AppCompatTextView linkBugInput = rootView.findViewById(id);
      if (linkBugInput == null) {
        break missingId;
      }

      id = R.id.linkBugTitle;
      AppCompatTextView linkBugTitle = rootView.findViewById(id);
      if (linkBugTitle == null) {
        break missingId;
      }

      id = R.id.linkedBugContainer;
      LinearLayoutCompat linkedBugContainer = rootView.findViewById(id);
      if (linkedBugContainer == null) {
        break missingId;
      }

      id = R.id.linkedBugName;
      AppCompatTextView linkedBugName = rootView.findViewById(id);
      if (linkedBugName == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new LinkBugLayoutBinding((ConstraintLayout) rootView, clearBug, linkBugInput,
          linkBugTitle, linkedBugContainer, linkedBugName);
    }
    // The numeric id is turned back into its resource name, so the exception message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
