/*
 * Binds the dialog_test_session layout, whose root is a ConstraintLayout, to typed fields: two
 * Group helpers, a button, an edit text, a progress bar, a RecyclerView, several text views and
 * plain views. Both inflate methods load the layout and pass its root to bind, which runs the ID
 * lookups in a fixed order and builds the binding only when all of them succeed. The root is
 * exposed twice, through getRoot and through testSessionContainer, and both are the same object.
 * Callers reach the child views only through the public final fields, which the private
 * constructor sets once.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DialogTestSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group collapsedItems;

  @NonNull
  public final Group expandedItems;

  @NonNull
  public final AppCompatButton extendSessionBtn;

  @NonNull
  public final TextView extendTestSessionTv;

  @NonNull
  public final AppCompatEditText extensionInput;

  @NonNull
  public final View extensionReasonDivider;

  @NonNull
  public final TextView extensionReasonTv;

  @NonNull
  public final View pipe;

  @NonNull
  public final TextView remainingTimeLbl;

  @NonNull
  public final ProgressBar remainingTimeProgress;

  @NonNull
  public final TextView remainingTimeTv;

  @NonNull
  public final TextView sessionExpirationNote;

  @NonNull
  public final View sessionProgressDivider;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout testSessionContainer;

  @NonNull
  public final RecyclerView timeLengthsRv;

  /**
   * Its ID comes from androidx.media.R, not the app's R class, so the lookup matches only if the
   * layout's title view carries that same ID.
   */
  @NonNull
  public final TextView title;

  private DialogTestSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group collapsedItems, @NonNull Group expandedItems,
      @NonNull AppCompatButton extendSessionBtn, @NonNull TextView extendTestSessionTv,
      @NonNull AppCompatEditText extensionInput, @NonNull View extensionReasonDivider,
      @NonNull TextView extensionReasonTv, @NonNull View pipe, @NonNull TextView remainingTimeLbl,
      @NonNull ProgressBar remainingTimeProgress, @NonNull TextView remainingTimeTv,
      @NonNull TextView sessionExpirationNote, @NonNull View sessionProgressDivider,
      @NonNull ConstraintLayout testSessionContainer, @NonNull RecyclerView timeLengthsRv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.collapsedItems = collapsedItems;
    this.expandedItems = expandedItems;
    this.extendSessionBtn = extendSessionBtn;
    this.extendTestSessionTv = extendTestSessionTv;
    this.extensionInput = extensionInput;
    this.extensionReasonDivider = extensionReasonDivider;
    this.extensionReasonTv = extensionReasonTv;
    this.pipe = pipe;
    this.remainingTimeLbl = remainingTimeLbl;
    this.remainingTimeProgress = remainingTimeProgress;
    this.remainingTimeTv = remainingTimeTv;
    this.sessionExpirationNote = sessionExpirationNote;
    this.sessionProgressDivider = sessionProgressDivider;
    this.testSessionContainer = testSessionContainer;
    this.timeLengthsRv = timeLengthsRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root, so the
    // root has no parent-specific layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_test_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestSessionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and id is overwritten before each one, so a break reports the
    // first missing view in that order; if both pipe and timeLengthsRv are missing, the message
    // names pipe.
    missingId: {
      id = R.id.collapsedItems;
      Group collapsedItems = rootView.findViewById(id);
      if (collapsedItems == null) {
        break missingId;
      }

      id = R.id.expandedItems;
      Group expandedItems = rootView.findViewById(id);
      if (expandedItems == null) {
        break missingId;
      }

      id = R.id.extendSessionBtn;
      AppCompatButton extendSessionBtn = rootView.findViewById(id);
      if (extendSessionBtn == null) {
        break missingId;
      }

      id = R.id.extendTestSessionTv;
      TextView extendTestSessionTv = rootView.findViewById(id);
      if (extendTestSessionTv == null) {
        break missingId;
      }

      id = R.id.extensionInput;
      AppCompatEditText extensionInput = rootView.findViewById(id);
      if (extensionInput == null) {
        break missingId;
      }

      id = R.id.extensionReasonDivider;
      View extensionReasonDivider = rootView.findViewById(id);
      if (extensionReasonDivider == null) {
        break missingId;
      }

      id = R.id.extensionReasonTv;
      TextView extensionReasonTv = rootView.findViewById(id);
      if (extensionReasonTv == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = rootView.findViewById(id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.remainingTimeLbl;
      TextView remainingTimeLbl = rootView.findViewById(id);
      if (remainingTimeLbl == null) {
        break missingId;
      }

      id = R.id.remainingTimeProgress;
      ProgressBar remainingTimeProgress = rootView.findViewById(id);
      if (remainingTimeProgress == null) {
        break missingId;
      }

      id = R.id.remainingTimeTv;
      TextView remainingTimeTv = rootView.findViewById(id);
      if (remainingTimeTv == null) {
        break missingId;
      }

      id = R.id.sessionExpirationNote;
      TextView sessionExpirationNote = rootView.findViewById(id);
      if (sessionExpirationNote == null) {
        break missingId;
      }

      id = R.id.sessionProgressDivider;
      View sessionProgressDivider = rootView.findViewById(id);
      if (sessionProgressDivider == null) {
        break missingId;
      }

      // No lookup here, so id still holds sessionProgressDivider's ID; the next lookup overwrites
      // it before any break can use it.
      ConstraintLayout testSessionContainer = (ConstraintLayout) rootView;

      id = R.id.timeLengthsRv;
      RecyclerView timeLengthsRv = rootView.findViewById(id);
      if (timeLengthsRv == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both the root argument and testSessionContainer are the same cast view; a root of another
      // type already throws ClassCastException at the earlier cast, before timeLengthsRv and title
      // are looked up.
      return new DialogTestSessionBinding((ConstraintLayout) rootView, collapsedItems, expandedItems,
          extendSessionBtn, extendTestSessionTv, extensionInput, extensionReasonDivider,
          extensionReasonTv, pipe, remainingTimeLbl, remainingTimeProgress, remainingTimeTv,
          sessionExpirationNote, sessionProgressDivider, testSessionContainer, timeLengthsRv,
          title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
