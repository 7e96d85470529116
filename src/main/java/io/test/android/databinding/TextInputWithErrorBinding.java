/*
 * Binds text_input_with_error by inflating it straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of the layout's own. It holds the
 * ErrorStateEditText and the TextView that bind finds beneath the parent.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.views.ErrorStateEditText;

public final class TextInputWithErrorBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view is handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorStateEditText content;

  @NonNull
  public final TextView errorTv;

  private TextInputWithErrorBinding(@NonNull View rootView, @NonNull ErrorStateEditText content,
      @NonNull TextView errorTv) {
    this.rootView = rootView;
    this.content = content;
    this.errorTv = errorTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputWithErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, so
    // the return value is not needed and bind searches parent itself.
    inflater.inflate(R.layout.text_input_with_error, parent);
    return bind(parent);
  }

  @NonNull
  public static TextInputWithErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookups search all of parent, so a view already inside parent that carries the content
      // or error_tv id may be the one returned.
      id = R.id.content;
      ErrorStateEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      return new TextInputWithErrorBinding(rootView, content, errorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
