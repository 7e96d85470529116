/*
 * Holds references to the item_view_bug_html layout's WebView and title text view under a
 * LinearLayoutCompat root. The inflate overloads inflate that layout and hand the root to bind.
 * bind finds bugFieldDetailsWebView and then bugFieldTitleTv by ID. It returns the holder when
 * both are present and otherwise throws a NullPointerException naming the first missing one.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewBugHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView bugFieldDetailsWebView;

  @NonNull
  public final AppCompatTextView bugFieldTitleTv;

  private ItemViewBugHtmlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebView bugFieldDetailsWebView, @NonNull AppCompatTextView bugFieldTitleTv) {
    this.rootView = rootView;
    this.bugFieldDetailsWebView = bugFieldDetailsWebView;
    this.bugFieldTitleTv = bugFieldTitleTv;
  }

  /**
   * Returns the root as LinearLayoutCompat so callers get its concrete type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params from a parent and no attach step.
   */
  @NonNull
  public static ItemViewBugHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBugHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value; adding to the parent, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.item_view_bug_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBugHtmlBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if the WebView is missing the error names
    // bugFieldDetailsWebView and the title is never searched.
    missingId: {
      id = R.id.bugFieldDetailsWebView;
      WebView bugFieldDetailsWebView = rootView.findViewById(id);
      if (bugFieldDetailsWebView == null) {
        break missingId;
      }

      id = R.id.bugFieldTitleTv;
      AppCompatTextView bugFieldTitleTv = rootView.findViewById(id);
      if (bugFieldTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayoutCompat.
      return new ItemViewBugHtmlBinding((LinearLayoutCompat) rootView, bugFieldDetailsWebView,
          bugFieldTitleTv);
    }
    // Converts the numeric ID to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
