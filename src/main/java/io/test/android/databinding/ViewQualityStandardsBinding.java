package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;

/**
 * View binding for the layout `view_quality_standards`, giving typed references
 * to the views of that layout.
 */
public final class ViewQualityStandardsBinding implements ViewBinding {

    // region Fields of `view_quality_standards` Layout.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All fields are final and set only through bind, which throws before constructing if any view
     * is missing.
     */
    @NonNull
    public final AppCompatTextView qualityFirstText;

    @NonNull
    public final AppCompatTextView qualitySecondText;

    @NonNull
    public final AppCompatTextView qualityTextOne;

    @NonNull
    public final AppCompatTextView qualityTextThree;

    @NonNull
    public final AppCompatTextView qualityTextTwo;

    @NonNull
    public final AppCompatTextView qualityThirdText;

    @NonNull
    public final AppCompatTextView qualityTitle;
    //endregion

    /**
     * Holds the views of the layout.
     */
    private ViewQualityStandardsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView qualityFirstText,
            @NonNull AppCompatTextView qualitySecondText,
            @NonNull AppCompatTextView qualityTextOne,
            @NonNull AppCompatTextView qualityTextThree,
            @NonNull AppCompatTextView qualityTextTwo,
            @NonNull AppCompatTextView qualityThirdText,
            @NonNull AppCompatTextView qualityTitle) {
        this.rootView = rootView;
        this.qualityFirstText = qualityFirstText;
        this.qualitySecondText = qualitySecondText;
        this.qualityTextOne = qualityTextOne;
        this.qualityTextThree = qualityTextThree;
        this.qualityTextTwo = qualityTextTwo;
        this.qualityThirdText = qualityThirdText;
        this.qualityTitle = qualityTitle;
    }

    /**
     * @return The root View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates views in the layout.
     *
     * @param inflater the LayoutInflater used to inflate the views.
     * @return a new instance of ViewQualityStandardsBinding.
     */
    @NonNull
    public static ViewQualityStandardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates views in the layout.
     *
     * @param inflater the LayoutInflater used to inflate the views.
     * @param parent optional view to attach the inflated layout.
     * @param attachToParent whether the inflated hierarchy should be attached
     *                     to the parent parameter.
     * @return a new instance of ViewQualityStandardsBinding.
     */
    @NonNull
    public static ViewQualityStandardsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater itself; parent only supplies layout params here.
        View inflateView = inflater.inflate(R.layout.view_quality_standards, parent, false);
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
     * @throws NullPointerException if a required view is missing from the layout.
     */
    @NonNull
    public static ViewQualityStandardsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it stays in scope for the error message after a
        // break.
        int id;

        // Each step stores the id before its lookup, so breaking out leaves id naming the first
        // missing view in this order; reordering changes which view is reported.
        missingId: {
            id = R.id.qualityFirstText;
            // findViewById searches the root and its descendants; a view of another class under
            // this id throws ClassCastException on assignment rather than breaking.
            AppCompatTextView qualityFirstText = rootView.findViewById(id);
            if (qualityFirstText == null) {
                break missingId;
            }

            id = R.id.qualitySecondText;
            AppCompatTextView qualitySecondText = rootView.findViewById(id);
            if (qualitySecondText == null) {
                break missingId;
            }

            id = R.id.qualityTextOne;
            AppCompatTextView qualityTextOne = rootView.findViewById(id);
            if (qualityTextOne == null) {
                break missingId;
            }

            id = R.id.qualityTextThree;
            AppCompatTextView qualityTextThree = rootView.findViewById(id);
            if (qualityTextThree == null) {
                break missingId;
            }

            id = R.id.qualityTextTwo;
            AppCompatTextView qualityTextTwo = rootView.findViewById(id);
            if (qualityTextTwo == null) {
                break missingId;
            }

            id = R.id.qualityThirdText;
            AppCompatTextView qualityThirdText = rootView.findViewById(id);
            if (qualityThirdText == null) {
                break missingId;
            }

            id = R.id.qualityTitle;
            AppCompatTextView qualityTitle = rootView.findViewById(id);
            if (qualityTitle == null) {
                break missingId;
            }

            // Reached only when all seven views were found; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new ViewQualityStandardsBinding((ConstraintLayout) rootView, qualityFirstText,
                    qualitySecondText, qualityTextOne, qualityTextThree, qualityTextTwo, qualityThirdText,
                    qualityTitle);
        }

        // Reached only after a break; the stored id is turned into its resource name so the
        // message shows which view was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partial binding keeps every public field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
