/*
 * Keeps typed references to the views of the list_item_feature layout so a caller can fill them
 * without searching the tree each time. Either inflate overload builds the tree from that layout
 * and passes its root to bind. bind can also take a view inflated elsewhere. It looks up each
 * required child by id in a fixed order and hands the results to the private constructor. If a
 * lookup finds nothing, no binding is made and a NullPointerException names the first missing id;
 * the root must be a LinearLayoutCompat, since bind casts it to that type.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ListItemFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView collapseFeature;

  @NonNull
  public final LinearLayoutCompat collapsedView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView descriptionTitle;

  @NonNull
  public final AppCompatButton featureConfirmButton;

  /**
   * Not found by id: bind passes the root view here, so changes made through this field apply to
   * the whole item.
   */
  @NonNull
  public final LinearLayoutCompat featuresContainer;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView locationTitle;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView submittedBugs;

  @NonNull
  public final LinearLayoutCompat testingDetails;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView userStories;

  /**
   * Private so that instances come only from bind, after every child has passed its null check;
   * the body only stores references.
   */
  private ListItemFeatureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView collapseFeature, @NonNull LinearLayoutCompat collapsedView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView descriptionTitle,
      @NonNull AppCompatButton featureConfirmButton,
      @NonNull LinearLayoutCompat featuresContainer, @NonNull LinearLayout icons,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView locationTitle,
      @NonNull AppCompatTextView name, @NonNull TextView submittedBugs,
      @NonNull LinearLayoutCompat testingDetails, @NonNull RelativeLayout titleView,
      @NonNull View topDivider, @NonNull TextView userStories) {
    this.rootView = rootView;
    this.collapseFeature = collapseFeature;
    this.collapsedView = collapsedView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.featureConfirmButton = featureConfirmButton;
    this.featuresContainer = featuresContainer;
    this.icons = icons;
    this.location = location;
    this.locationTitle = locationTitle;
    this.name = name;
    this.submittedBugs = submittedBugs;
    this.testingDetails = testingDetails;
    this.titleView = titleView;
    this.topDivider = topDivider;
    this.userStories = userStories;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies LayoutParams for the new
    // root, while passing true would make inflate return the parent rather than the item.
    View root = inflater.inflate(R.layout.list_item_feature, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id and skips the
    // constructor call. For example, if collapsed_view is absent, collapse_feature has already
    // been found, id equals R.id.collapsed_view on exit, and the message below names it.
    missingId: {
      id = R.id.collapse_feature;
      // findViewById checks rootView and its descendants; assigning to a typed local casts the
      // result, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      AppCompatImageView collapseFeature = rootView.findViewById(id);
      if (collapseFeature == null) {
        break missingId;
      }

      id = R.id.collapsed_view;
      LinearLayoutCompat collapsedView = rootView.findViewById(id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      AppCompatTextView descriptionTitle = rootView.findViewById(id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.feature_confirm_button;
      AppCompatButton featureConfirmButton = rootView.findViewById(id);
      if (featureConfirmButton == null) {
        break missingId;
      }

      // Uses rootView directly rather than a lookup; the cast throws ClassCastException if the
      // inflated root is another type.
      LinearLayoutCompat featuresContainer = (LinearLayoutCompat) rootView;

      id = R.id.icons;
      LinearLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_title;
      AppCompatTextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.submitted_bugs;
      TextView submittedBugs = rootView.findViewById(id);
      if (submittedBugs == null) {
        break missingId;
      }

      id = R.id.testing_details;
      LinearLayoutCompat testingDetails = rootView.findViewById(id);
      if (testingDetails == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.user_stories;
      TextView userStories = rootView.findViewById(id);
      if (userStories == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ListItemFeatureBinding((LinearLayoutCompat) rootView, collapseFeature,
          collapsedView, description, descriptionTitle, featureConfirmButton, featuresContainer,
          icons, location, locationTitle, name, submittedBugs, testingDetails, titleView, topDivider,
          userStories);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
