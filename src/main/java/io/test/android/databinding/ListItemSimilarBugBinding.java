/*
 * Binds the list_item_similar_bug layout: a LinearLayoutCompat root with nine required children
 * held in typed fields. Inflation builds the tree and passes the root to bind, which finds each
 * child by id in field order. It constructs the binding only if all nine exist, and otherwise
 * throws a NullPointerException naming the first absent id. bind may also be applied to a view
 * inflated elsewhere, as long as it has the same ids and root type.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemSimilarBugBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView actual;

  @NonNull
  public final AppCompatImageView collapseBug;

  @NonNull
  public final LinearLayoutCompat collapsedView;

  @NonNull
  public final TextView expected;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayoutCompat stepsLayout;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView urlTv;

  /**
   * Only bind calls this, after every child lookup has succeeded; it stores the references and
   * nothing else.
   */
  private ListItemSimilarBugBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView actual,
      @NonNull AppCompatImageView collapseBug, @NonNull LinearLayoutCompat collapsedView,
      @NonNull TextView expected, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
      @NonNull LinearLayoutCompat stepsLayout, @NonNull RelativeLayout titleView,
      @NonNull TextView urlTv) {
    this.rootView = rootView;
    this.actual = actual;
    this.collapseBug = collapseBug;
    this.collapsedView = collapsedView;
    this.expected = expected;
    this.icon = icon;
    this.name = name;
    this.stepsLayout = stepsLayout;
    this.titleView = titleView;
    this.urlTv = urlTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimilarBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimilarBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root; the parent, if given, still
    // provides LayoutParams for it.
    View root = inflater.inflate(R.layout.list_item_similar_bug, parent, false);
    // parent must be non-null when this is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimilarBugBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Each null result breaks out with id naming the failed lookup, so the statements after this
    // block run only on failure. For instance, a layout missing url_tv passes the first eight
    // lookups and leaves id at R.id.url_tv.
    missingId: {
      id = R.id.actual;
      // findViewById matches rootView itself as well as any descendant; the typed assignment
      // casts, so a view of the wrong class throws ClassCastException here.
      TextView actual = rootView.findViewById(id);
      if (actual == null) {
        break missingId;
      }

      id = R.id.collapse_bug;
      AppCompatImageView collapseBug = rootView.findViewById(id);
      if (collapseBug == null) {
        break missingId;
      }

      id = R.id.collapsed_view;
      LinearLayoutCompat collapsedView = rootView.findViewById(id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.expected;
      TextView expected = rootView.findViewById(id);
      if (expected == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayoutCompat stepsLayout = rootView.findViewById(id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.url_tv;
      TextView urlTv = rootView.findViewById(id);
      if (urlTv == null) {
        break missingId;
      }

      return new ListItemSimilarBugBinding((LinearLayoutCompat) rootView, actual, collapseBug,
          collapsedView, expected, icon, name, stepsLayout, titleView, urlTv);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
