/*
 * Binds the fragment_learn layout, a ScrollView root, to five AppCompatTextViews and a plain View.
 * The inflate overloads inflate that layout and pass the root to bind. bind resolves each required
 * child in field order and, at the first id that findViewById cannot find, stops with a
 * NullPointerException naming it.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class FragmentLearnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView comingSoon;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView exploreCourses;

  @NonNull
  public final AppCompatTextView goToAcademy;

  @NonNull
  public final AppCompatTextView titleWithImage;

  @NonNull
  public final View view;

  private FragmentLearnBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView comingSoon,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView exploreCourses,
      @NonNull AppCompatTextView goToAcademy, @NonNull AppCompatTextView titleWithImage,
      @NonNull View view) {
    this.rootView = rootView;
    this.comingSoon = comingSoon;
    this.description = description;
    this.exploreCourses = exploreCourses;
    this.goToAcademy = goToAcademy;
    this.titleWithImage = titleWithImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a given parent still shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    // Requires a non-null parent here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so a break carries the id of the view just found
      // missing; a layout lacking goToAcademy ends with id equal to R.id.goToAcademy.
      id = R.id.comingSoon;
      AppCompatTextView comingSoon = rootView.findViewById(id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exploreCourses;
      AppCompatTextView exploreCourses = rootView.findViewById(id);
      if (exploreCourses == null) {
        break missingId;
      }

      id = R.id.goToAcademy;
      AppCompatTextView goToAcademy = rootView.findViewById(id);
      if (goToAcademy == null) {
        break missingId;
      }

      id = R.id.titleWithImage;
      AppCompatTextView titleWithImage = rootView.findViewById(id);
      if (titleWithImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ScrollView; another root type throws ClassCastException here even
      // though every child was found.
      return new FragmentLearnBinding((ScrollView) rootView, comingSoon, description,
          exploreCourses, goToAcademy, titleWithImage, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
