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
import io.test.android.ui.CounterView;
import io.test.android.views.TextInputContainer;

/**
 * View binding for the layout `view_user_story_execution_details`, giving typed references
 * to the views of that layout.
 */
public final class ViewUserStoryExecutionDetailsBinding implements ViewBinding {

    // region Fields of `view_user_story_execution_details` Layout.
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemViewBugAttachmentsBinding attachments;

    @NonNull
    public final ItemViewBugDevicesBinding deviceSelectorView;

    @NonNull
    public final CounterView executionTime;

    @NonNull
    public final AppCompatTextView testTitle;

    @NonNull
    public final TextInputContainer textContainer;

    @NonNull
    public final AppCompatTextView userStoryTimeTitle;
    //endregion

    /**
     * Holds the views of the layout.
     */
    private ViewUserStoryExecutionDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ItemViewBugAttachmentsBinding attachments,
            @NonNull ItemViewBugDevicesBinding deviceSelectorView,
            @NonNull CounterView executionTime,
            @NonNull AppCompatTextView testTitle,
            @NonNull TextInputContainer textContainer,
            @NonNull AppCompatTextView userStoryTimeTitle) {
        this.rootView = rootView;
        this.attachments = attachments;
        this.deviceSelectorView = deviceSelectorView;
        this.executionTime = executionTime;
        this.testTitle = testTitle;
        this.textContainer = textContainer;
        this.userStoryTimeTitle = userStoryTimeTitle;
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
     * @return a new instance of ViewUserStoryExecutionDetailsBinding.
     */
    @NonNull
    public static ViewUserStoryExecutionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates views in the layout.
     *
     * @param inflater the LayoutInflater used to inflate the views.
     * @param parent optional view to attach the inflated layout.
     * @param attachToParent whether the inflated hierarchy should be attached
     *                     to the parent parameter.
     * @return a new instance of ViewUserStoryExecutionDetailsBinding.
     */
    @NonNull
    public static ViewUserStoryExecutionDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent only supplies layout params, and attachToParent true
        // requires a non-null parent below.
        View inflateView = inflater.inflate(R.layout.view_user_story_execution_details, parent, false);
        if (attachToParent) {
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
    public static ViewUserStoryExecutionDetailsBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing id survives the break.
        int id;

        // Each id is stored before its lookup, so after a break it names the first missing view in
        // this order.
        missingId: {
            // Included layouts are looked up by id, then wrapped in their own binding class, so
            // the field exposes that binding instead of the raw View.
            id = R.id.attachments;
            View attachments = rootView.findViewById(id);
            ItemViewBugAttachmentsBinding bindingAttachments;
            if (attachments == null) {
                break missingId;
            } else {
                // Built as soon as the view is found; if a later lookup fails, this nested binding
                // is dropped and the exception below is thrown.
                bindingAttachments = ItemViewBugAttachmentsBinding.bind(attachments);
            }

            id = R.id.deviceSelectorView;
            View deviceSelectorView = rootView.findViewById(id);
            ItemViewBugDevicesBinding bindingDeviceSelectorView;
            if (deviceSelectorView == null) {
                break missingId;
            } else {
                bindingDeviceSelectorView = ItemViewBugDevicesBinding.bind(deviceSelectorView);
            }

            id = R.id.executionTime;
            // CounterView and TextInputContainer are custom classes; a view of another class under
            // these ids throws ClassCastException instead of reaching the missing-view path.
            CounterView executionTime = rootView.findViewById(id);
            if (executionTime == null) {
                break missingId;
            }

            id = R.id.testTitle;
            AppCompatTextView testTitle = rootView.findViewById(id);
            if (testTitle == null) {
                break missingId;
            }

            id = R.id.textContainer;
            TextInputContainer textContainer = rootView.findViewById(id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.userStoryTimeTitle;
            AppCompatTextView userStoryTimeTitle = rootView.findViewById(id);
            if (userStoryTimeTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new ViewUserStoryExecutionDetailsBinding((ConstraintLayout) rootView,
                    bindingAttachments, bindingDeviceSelectorView, executionTime, testTitle, textContainer,
                    userStoryTimeTitle);
        }

        // Converts the last stored id to its resource name so the message identifies the missing
        // view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
