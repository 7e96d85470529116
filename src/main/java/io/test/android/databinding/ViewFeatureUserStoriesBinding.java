/*
 * Binds view_feature_user_stories by inflating it directly into a caller-supplied parent, so that
 * parent becomes the binding's root. The binding exposes two container layouts, four text views,
 * an image view and a RecyclerView, all found beneath the parent. inflate requires a parent and
 * always attaches to it. bind can also be called on a parent that already holds these views, and
 * it throws a NullPointerException naming the first id it cannot find.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ViewFeatureUserStoriesBinding implements ViewBinding {
  /**
   * Typed as View because the root is the parent passed in, whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView accessTitle;

  @NonNull
  public final AppCompatImageView lockIcon;

  /**
   * testingInactiveLayout and testingLockedLayout are containers found by id like any other view;
   * views nested inside them are still found from rootView, since findViewById searches every
   * descendant.
   */
  @NonNull
  public final LinearLayoutCompat testingInactiveLayout;

  @NonNull
  public final AppCompatTextView testingLockedAction;

  @NonNull
  public final ConstraintLayout testingLockedLayout;

  @NonNull
  public final AppCompatTextView testingLockedMessage;

  @NonNull
  public final AppCompatTextView testingLockedTitle;

  @NonNull
  public final RecyclerView userStoriesRv;

  /**
   * Four parameters are AppCompatTextView, so the argument order in bind must match this list; a
   * swap compiles but binds the wrong text view to each field.
   */
  private ViewFeatureUserStoriesBinding(@NonNull View rootView,
      @NonNull AppCompatTextView accessTitle, @NonNull AppCompatImageView lockIcon,
      @NonNull LinearLayoutCompat testingInactiveLayout,
      @NonNull AppCompatTextView testingLockedAction,
      @NonNull ConstraintLayout testingLockedLayout,
      @NonNull AppCompatTextView testingLockedMessage,
      @NonNull AppCompatTextView testingLockedTitle, @NonNull RecyclerView userStoriesRv) {
    this.rootView = rootView;
    this.accessTitle = accessTitle;
    this.lockIcon = lockIcon;
    this.testingInactiveLayout = testingInactiveLayout;
    this.testingLockedAction = testingLockedAction;
    this.testingLockedLayout = testingLockedLayout;
    this.testingLockedMessage = testingLockedMessage;
    this.testingLockedTitle = testingLockedTitle;
    this.userStoriesRv = userStoriesRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureUserStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // its return value is not used and bind searches parent.
    inflater.inflate(R.layout.view_feature_user_stories, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeatureUserStoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups follow field order; because parent is searched as a whole, a view already in
      // parent that uses one of these ids may be returned instead of the newly inflated one.
      id = R.id.accessTitle;
      AppCompatTextView accessTitle = rootView.findViewById(id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.testingInactiveLayout;
      LinearLayoutCompat testingInactiveLayout = rootView.findViewById(id);
      if (testingInactiveLayout == null) {
        break missingId;
      }

      id = R.id.testingLockedAction;
      AppCompatTextView testingLockedAction = rootView.findViewById(id);
      if (testingLockedAction == null) {
        break missingId;
      }

      id = R.id.testingLockedLayout;
      ConstraintLayout testingLockedLayout = rootView.findViewById(id);
      if (testingLockedLayout == null) {
        break missingId;
      }

      id = R.id.testingLockedMessage;
      AppCompatTextView testingLockedMessage = rootView.findViewById(id);
      if (testingLockedMessage == null) {
        break missingId;
      }

      id = R.id.testingLockedTitle;
      AppCompatTextView testingLockedTitle = rootView.findViewById(id);
      if (testingLockedTitle == null) {
        break missingId;
      }

      id = R.id.userStoriesRv;
      RecyclerView userStoriesRv = rootView.findViewById(id);
      if (userStoriesRv == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the parent given to
      // inflate or the view given to bind.
      return new ViewFeatureUserStoriesBinding(rootView, accessTitle, lockIcon,
          testingInactiveLayout, testingLockedAction, testingLockedLayout, testingLockedMessage,
          testingLockedTitle, userStoriesRv);
    }
    // Example: if testingLockedLayout is absent, the four checks before it pass, id holds
    // R.id.testingLockedLayout, and the message names it as package:id/testingLockedLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
