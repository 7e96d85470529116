/*
 * Binds the tb_filters toolbar layout, exposing a back button, a count text, a clear text and a
 * progress bar under a Toolbar root. inflate and bind share one path: inflate unattached,
 * optionally add to a parent, then resolve each child by id and build the binding once all four
 * exist.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class TbFiltersBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final AppCompatTextView bugsCount;

  @NonNull
  public final AppCompatTextView clearBtn;

  @NonNull
  public final ProgressBar progress;

  private TbFiltersBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton backBtn,
      @NonNull AppCompatTextView bugsCount, @NonNull AppCompatTextView clearBtn,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bugsCount = bugsCount;
    this.clearBtn = clearBtn;
    this.progress = progress;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TbFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine for inflating but fails with NullPointerException at addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tb_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run back_btn, bugs_count, clear_btn, progress; if clear_btn and progress are
    // both missing, the error names clear_btn.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bugs_count;
      AppCompatTextView bugsCount = rootView.findViewById(id);
      if (bugsCount == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatTextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the Toolbar cast throws
      // ClassCastException for any other root type.
      return new TbFiltersBinding((Toolbar) rootView, backBtn, bugsCount, clearBtn, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
