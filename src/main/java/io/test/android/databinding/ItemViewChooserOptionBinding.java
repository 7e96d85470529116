/*
 * Binds the chooser-option layout: a FrameLayout root that must contain a RadioButton with ID
 * optionBtn. The root also serves as optionContainer. Both inflate overloads end in bind, so a
 * freshly inflated layout goes through the same lookup and cast checks as a view passed in
 * directly.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

public final class ItemViewChooserOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton optionBtn;

  @NonNull
  public final FrameLayout optionContainer;

  private ItemViewChooserOptionBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton optionBtn, @NonNull FrameLayout optionContainer) {
    this.rootView = rootView;
    this.optionBtn = optionBtn;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChooserOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChooserOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_chooser_option, parent, false);
    // Called only after inflation with attach set to false, so the view is added exactly once.
    // Passing attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChooserOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.optionBtn;
      // findViewById searches the root and its descendants, and the result is typed by assignment.
      // A view of another class carrying this ID fails with ClassCastException rather than taking
      // the missing-view path.
      RadioButton optionBtn = rootView.findViewById(id);
      if (optionBtn == null) {
        break missingId;
      }

      // optionContainer needs no lookup because it is the root itself. The cast and the rootView
      // field therefore refer to one FrameLayout.
      FrameLayout optionContainer = (FrameLayout) rootView;

      return new ItemViewChooserOptionBinding((FrameLayout) rootView, optionBtn, optionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
