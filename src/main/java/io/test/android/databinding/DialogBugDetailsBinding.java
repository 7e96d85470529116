/*
 * Binds the bug details dialog layout, rooted in a ScrollView, to eight text views and two image
 * views. The layout ids are snake_case (bug_id, test_id), and each maps to a camelCase field
 * (bugId, testId). inflate creates the tree and calls bind, which resolves each id in turn and
 * throws a NullPointerException naming the first missing one. All fields are final and are
 * assigned once in the private constructor, which bind calls only after every lookup succeeds.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class DialogBugDetailsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind requires the bound view to be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView bugId;

  @NonNull
  public final AppCompatTextView bugType;

  /**
   * A plain ImageView, not the AppCompat variant used for the text fields, so an
   * AppCompatImageView in the layout also satisfies the cast.
   */
  @NonNull
  public final ImageView bugTypeIcon;

  @NonNull
  public final AppCompatTextView created;

  @NonNull
  public final AppCompatTextView feature;

  @NonNull
  public final AppCompatTextView severity;

  @NonNull
  public final ImageView severityIcon;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView testId;

  @NonNull
  public final AppCompatTextView tester;

  private DialogBugDetailsBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView bugId,
      @NonNull AppCompatTextView bugType, @NonNull ImageView bugTypeIcon,
      @NonNull AppCompatTextView created, @NonNull AppCompatTextView feature,
      @NonNull AppCompatTextView severity, @NonNull ImageView severityIcon,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView testId,
      @NonNull AppCompatTextView tester) {
    this.rootView = rootView;
    this.bugId = bugId;
    this.bugType = bugType;
    this.bugTypeIcon = bugTypeIcon;
    this.created = created;
    this.feature = feature;
    this.severity = severity;
    this.severityIcon = severityIcon;
    this.status = status;
    this.testId = testId;
    this.tester = tester;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBugDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBugDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned object as the layout root, which is what bind and
    // the ScrollView cast expect.
    View root = inflater.inflate(R.layout.dialog_bug_details, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBugDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being searched, so the error path can report exactly which lookup
    // failed.
    int id;
    missingId: {
      // The resource id is bug_id while the field is bugId; renaming one side requires matching
      // the other in this lookup.
      id = R.id.bug_id;
      AppCompatTextView bugId = rootView.findViewById(id);
      if (bugId == null) {
        break missingId;
      }

      id = R.id.bug_type;
      AppCompatTextView bugType = rootView.findViewById(id);
      if (bugType == null) {
        break missingId;
      }

      // A view found under bug_type_icon that is not an ImageView throws ClassCastException on
      // assignment rather than producing the missing-view error.
      id = R.id.bug_type_icon;
      ImageView bugTypeIcon = rootView.findViewById(id);
      if (bugTypeIcon == null) {
        break missingId;
      }

      id = R.id.created;
      AppCompatTextView created = rootView.findViewById(id);
      if (created == null) {
        break missingId;
      }

      id = R.id.feature;
      AppCompatTextView feature = rootView.findViewById(id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.severity;
      AppCompatTextView severity = rootView.findViewById(id);
      if (severity == null) {
        break missingId;
      }

      id = R.id.severity_icon;
      ImageView severityIcon = rootView.findViewById(id);
      if (severityIcon == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.test_id;
      AppCompatTextView testId = rootView.findViewById(id);
      if (testId == null) {
        break missingId;
      }

      id = R.id.tester;
      AppCompatTextView tester = rootView.findViewById(id);
      if (tester == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new DialogBugDetailsBinding((ScrollView) rootView, bugId, bugType, bugTypeIcon, created,
          feature, severity, severityIcon, status, testId, tester);
    }
    // Converts the failing id to its package:type/entry resource name; for example, a missing
    // tester view reports the entry tester, since every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
