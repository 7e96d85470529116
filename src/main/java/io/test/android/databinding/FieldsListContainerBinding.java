/*
 * Binds the fields_list_container layout by inflating it straight into a given parent and then
 * finding its button, error text and list inside that parent. There is no parentless inflate and
 * no attach flag, and the binding's root is the parent itself, typed as a plain View.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

import java.util.Objects;

public final class FieldsListContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton addField;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RecyclerView fieldsRv;

  private FieldsListContainerBinding(@NonNull View rootView, @NonNull AppCompatButton addField,
      @NonNull TextView errorTv, @NonNull RecyclerView fieldsRv) {
    this.rootView = rootView;
    this.addField = addField;
    this.errorTv = errorTv;
    this.fieldsRv = fieldsRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldsListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's content to parent, which is why bind searches
    // parent rather than a returned root.
    inflater.inflate(R.layout.fields_list_container, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldsListContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.add_field;
      AppCompatButton addField = rootView.findViewById(id);
      if (addField == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.fieldsRv;
      RecyclerView fieldsRv = rootView.findViewById(id);
      if (fieldsRv == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View that contains these three IDs can be bound.
      return new FieldsListContainerBinding(rootView, addField, errorTv, fieldsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
