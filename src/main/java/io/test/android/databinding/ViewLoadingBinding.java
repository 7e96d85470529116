package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

import java.util.Objects;

/**
 * View binding for the layout `_view_loading`, giving typed references
 * to the views of that layout.
 */
public final class ViewLoadingBinding implements ViewBinding {

    // region Fields of `_view_loading` Layout.
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout viewLoading;
    //endregion

    /**
     * Holds the views of the layout.
     */
    private ViewLoadingBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout viewLoading) {
        this.rootView = rootView;
        this.viewLoading = viewLoading;
    }

    /**
     * @return The root View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates views in the layout.
     *
     * @param inflater the LayoutInflater used to inflate the views.
     * @return a new instance of ViewLoadingBinding.
     */
    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates views in the layout.
     *
     * @param inflater the LayoutInflater used to inflate the views.
     * @param parent optional view to attach the inflated layout.
     * @param attachToParent whether the inflated hierarchy should be attached
     *                     to the parent parameter.
     * @return a new instance of ViewLoadingBinding.
     */
    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false; parent only supplies layout params, and
        // attaching is done below instead.
        View inflateView = inflater.inflate(R.layout._view_loading, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(inflateView);
        }
        return bind(inflateView);
    }

    /**
     * @param rootView The root view that contains the layout.
     * @return current layout `R.id` references.
     *
     * @throws NullPointerException If the `rootView` is NULL.
     */
    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        // Checked before the cast so a null root fails with the message "rootView"; no child
        // lookups are needed here.
        Objects.requireNonNull(rootView, "rootView");
        // The layout's root is itself the viewLoading view, so both fields hold the same object; a
        // root that is not a RelativeLayout throws ClassCastException.
        return new ViewLoadingBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }
}
