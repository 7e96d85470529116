/*
 * Binds the bugs_layout screen to typed fields. The screen is a ConstraintLayout with a
 * RecyclerView, guidelines, divider views, buttons, texts, groups and an embedded search
 * container. Both inflate overloads inflate the layout and delegate to bind, which resolves
 * fifteen children by ID in a fixed order and stops at the first one missing. The search container
 * is not exposed as a raw view: it is wrapped in its own SearchLayoutBinding, so callers reach its
 * children through searchContainer. All fields are final and assigned once by the private
 * constructor, which only bind calls.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class BugsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bugsRc;

  /**
   * Guidelines are invisible positioning anchors for constraints, and they are looked up and
   * required like any other child.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatButton linkBugButton;

  /**
   * A ConstraintLayout Group refers to other views by ID, and setting the group's visibility
   * applies it to all of them. Callers can toggle several views through this one field.
   */
  @NonNull
  public final Group noBugsGroup;

  @NonNull
  public final AppCompatImageView noBugsImage;

  @NonNull
  public final AppCompatTextView noBugsSubTitle;

  @NonNull
  public final AppCompatTextView noBugsTitle;

  @NonNull
  public final AppCompatTextView orTxt;

  /**
   * Holds the nested binding built from the view under the searchContainer ID, not that view
   * itself.
   */
  @NonNull
  public final SearchLayoutBinding searchContainer;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final AppCompatButton submitBugBtn;

  @NonNull
  public final AppCompatTextView submitNewBugText;

  @NonNull
  public final Group submitNewBugTextGroup;

  private BugsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bugsRc,
      @NonNull Guideline endLine, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatButton linkBugButton, @NonNull Group noBugsGroup,
      @NonNull AppCompatImageView noBugsImage, @NonNull AppCompatTextView noBugsSubTitle,
      @NonNull AppCompatTextView noBugsTitle, @NonNull AppCompatTextView orTxt,
      @NonNull SearchLayoutBinding searchContainer, @NonNull Guideline startLine,
      @NonNull AppCompatButton submitBugBtn, @NonNull AppCompatTextView submitNewBugText,
      @NonNull Group submitNewBugTextGroup) {
    this.rootView = rootView;
    this.bugsRc = bugsRc;
    this.endLine = endLine;
    this.line1 = line1;
    this.line2 = line2;
    this.linkBugButton = linkBugButton;
    this.noBugsGroup = noBugsGroup;
    this.noBugsImage = noBugsImage;
    this.noBugsSubTitle = noBugsSubTitle;
    this.noBugsTitle = noBugsTitle;
    this.orTxt = orTxt;
    this.searchContainer = searchContainer;
    this.startLine = startLine;
    this.submitBugBtn = submitBugBtn;
    this.submitNewBugText = submitNewBugText;
    this.submitNewBugTextGroup = submitNewBugTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BugsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root correct layout params. The view is only
    // added to the parent afterwards, so a null parent must not be combined with attachToParent
    // true.
    View root = inflater.inflate(R.layout.bugs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.bugsRc;
      RecyclerView bugsRc = rootView.findViewById(id);
      if (bugsRc == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      // line1 and line2 are bound as plain View, so any view class under these IDs passes the
      // lookup.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linkBugButton;
      AppCompatButton linkBugButton = rootView.findViewById(id);
      if (linkBugButton == null) {
        break missingId;
      }

      id = R.id.noBugsGroup;
      Group noBugsGroup = rootView.findViewById(id);
      if (noBugsGroup == null) {
        break missingId;
      }

      id = R.id.noBugsImage;
      AppCompatImageView noBugsImage = rootView.findViewById(id);
      if (noBugsImage == null) {
        break missingId;
      }

      id = R.id.noBugsSubTitle;
      AppCompatTextView noBugsSubTitle = rootView.findViewById(id);
      if (noBugsSubTitle == null) {
        break missingId;
      }

      id = R.id.noBugsTitle;
      AppCompatTextView noBugsTitle = rootView.findViewById(id);
      if (noBugsTitle == null) {
        break missingId;
      }

      id = R.id.orTxt;
      AppCompatTextView orTxt = rootView.findViewById(id);
      if (orTxt == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      // The nested bind runs only after this null check, so a missing container is reported under
      // the searchContainer ID rather than failing inside SearchLayoutBinding.
      View searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method at once, before startLine and
      // the later IDs are checked.
      SearchLayoutBinding binding_searchContainer = SearchLayoutBinding.bind(searchContainer);

      id = R.id.startLine;
      Guideline startLine = rootView.findViewById(id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.submitBugBtn;
      AppCompatButton submitBugBtn = rootView.findViewById(id);
      if (submitBugBtn == null) {
        break missingId;
      }

      id = R.id.submitNewBugText;
      AppCompatTextView submitNewBugText = rootView.findViewById(id);
      if (submitNewBugText == null) {
        break missingId;
      }

      id = R.id.submitNewBugTextGroup;
      Group submitNewBugTextGroup = rootView.findViewById(id);
      if (submitNewBugTextGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new BugsLayoutBinding((ConstraintLayout) rootView, bugsRc, endLine, line1, line2,
          linkBugButton, noBugsGroup, noBugsImage, noBugsSubTitle, noBugsTitle, orTxt,
          binding_searchContainer, startLine, submitBugBtn, submitNewBugText,
          submitNewBugTextGroup);
    }
    // getResourceName turns the numeric ID of the first failed lookup into its resource name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
