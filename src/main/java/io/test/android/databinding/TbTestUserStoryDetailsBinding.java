/*
 * Binds the tb_test_user_story_details toolbar layout: a Toolbar root holding six image views, two
 * text views, a ConstraintLayout Barrier and two ConstraintLayout Groups. inflate creates the
 * layout and forwards its root to bind, while code that already holds an inflated root calls bind
 * directly. bind finds the eleven children by id in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. A successful bind yields an instance whose final
 * fields keep pointing at the same views for as long as it lives.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TbTestUserStoryDetailsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * A Barrier positions itself against the views it references and draws nothing, but it is still
   * a view and must exist under this id for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView devicesBtn;

  @NonNull
  public final AppCompatImageView extendTestSession;

  @NonNull
  public final AppCompatImageView featureIV;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility affects all of them at once.
   */
  @NonNull
  public final Group iconsGroupCompleted;

  @NonNull
  public final Group iconsGroupPending;

  @NonNull
  public final AppCompatImageView infoBtn;

  @NonNull
  public final AppCompatTextView submitBug;

  @NonNull
  public final AppCompatImageView testSessionBadge;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView toolbarBack;

  /**
   * Several parameters share the type AppCompatImageView, so the argument order in bind must match
   * this list exactly; a swap would still compile but put each view in the other's field.
   */
  private TbTestUserStoryDetailsBinding(@NonNull Toolbar rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView devicesBtn, @NonNull AppCompatImageView extendTestSession,
      @NonNull AppCompatImageView featureIV, @NonNull Group iconsGroupCompleted,
      @NonNull Group iconsGroupPending, @NonNull AppCompatImageView infoBtn,
      @NonNull AppCompatTextView submitBug, @NonNull AppCompatImageView testSessionBadge,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView toolbarBack) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.devicesBtn = devicesBtn;
    this.extendTestSession = extendTestSession;
    this.featureIV = featureIV;
    this.iconsGroupCompleted = iconsGroupCompleted;
    this.iconsGroupPending = iconsGroupPending;
    this.infoBtn = infoBtn;
    this.submitBug = submitBug;
    this.testSessionBadge = testSessionBadge;
    this.title = title;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbTestUserStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbTestUserStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own Toolbar root is returned; with true the
    // inflater would return parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.tb_test_user_story_details, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbTestUserStoryDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in the order of the fields; the first null ends the block, so only one missing
      // id is reported even when several are absent.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.devicesBtn;
      AppCompatImageView devicesBtn = rootView.findViewById(id);
      if (devicesBtn == null) {
        break missingId;
      }

      id = R.id.extendTestSession;
      AppCompatImageView extendTestSession = rootView.findViewById(id);
      if (extendTestSession == null) {
        break missingId;
      }

      id = R.id.featureIV;
      AppCompatImageView featureIV = rootView.findViewById(id);
      if (featureIV == null) {
        break missingId;
      }

      // Group and Barrier lookups fail exactly like ordinary views when their ids are not in the
      // layout.
      id = R.id.iconsGroupCompleted;
      Group iconsGroupCompleted = rootView.findViewById(id);
      if (iconsGroupCompleted == null) {
        break missingId;
      }

      id = R.id.iconsGroupPending;
      Group iconsGroupPending = rootView.findViewById(id);
      if (iconsGroupPending == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      AppCompatImageView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.submitBug;
      AppCompatTextView submitBug = rootView.findViewById(id);
      if (submitBug == null) {
        break missingId;
      }

      id = R.id.testSessionBadge;
      AppCompatImageView testSessionBadge = rootView.findViewById(id);
      if (testSessionBadge == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      AppCompatImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast assumes the root view is a Toolbar and runs only after all eleven lookups have
      // succeeded; any other root type throws ClassCastException here.
      return new TbTestUserStoryDetailsBinding((Toolbar) rootView, barrier, devicesBtn,
          extendTestSession, featureIV, iconsGroupCompleted, iconsGroupPending, infoBtn, submitBug,
          testSessionBadge, title, toolbarBack);
    }
    // Example: with every view through title present but toolbarBack absent, each check up to
    // title passes, id is left as R.id.toolbarBack, and getResourceName turns it into the
    // package:id/toolbarBack name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
