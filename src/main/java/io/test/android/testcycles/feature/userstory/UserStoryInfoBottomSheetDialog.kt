/*
 * Shows a user story's details in a bottom sheet, or hides the details section when there is
 * nothing to show. createInstance stores a parcelable UserStoryDetailsData in the fragment
 * arguments, and initUI reads it back from there. When the record is present and has an execution
 * id, displayUserStoryInfo copies seven of its fields into text views and the root section is made
 * visible; otherwise the section is set to GONE.
 */
package io.test.android.testcycles.feature.userstory

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.common.EmptyViewModel
import io.test.android.data.model.UserStoryDetailsData

/**
 * User Story Info Bottom Sheet Dialog
 * Displays user story information in a bottom sheet
 */
class UserStoryInfoBottomSheetDialog(
    private val layoutId: Int = R.layout.dialog_user_story_info
) : BaseBottomSheetDialogFragment<EmptyViewModel>(EmptyViewModel::class) {

    companion object {
        private const val KEY_USER_STORY_DETAILS_DATA = "key_user_story_details_data"
        
        /**
         * Builds the dialog with its default layout and puts the data in the arguments bundle,
         * which is where initUI looks for it.
         */
        fun createInstance(userStoryData: UserStoryDetailsData): UserStoryInfoBottomSheetDialog {
            return UserStoryInfoBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_USER_STORY_DETAILS_DATA, userStoryData)
                }
            }
        }
    }

    /**
     * A layout passed to the constructor must contain the view ids used below; any id it lacks
     * makes that lookup return null, so that field is left unset.
     */
    override fun getLayoutId(): Int = layoutId

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        // Three outcomes. With no arguments or no stored record, the section is hidden. With a
        // blank executionId, such as "" or "  ", it is also hidden. Otherwise the fields are
        // filled in first and the section is then shown.
        arguments?.getParcelable<UserStoryDetailsData>(KEY_USER_STORY_DETAILS_DATA)?.let { userStoryData ->
            if (userStoryData.executionId.isNotBlank()) {
                displayUserStoryInfo(userStoryData)
                // Show the entire section when data is available
                view?.findViewById<android.view.View>(R.id.userStoryInfoRoot)?.visibility = 
                    android.view.View.VISIBLE
            } else {
                // Hide the entire section when no data is available
                view?.findViewById<android.view.View>(R.id.userStoryInfoRoot)?.visibility = 
                    android.view.View.GONE
            }
        } ?: run {
            // Hide the entire section when no arguments provided
            view?.findViewById<android.view.View>(R.id.userStoryInfoRoot)?.visibility = 
                android.view.View.GONE
        }
    }

    /**
     * The EmptyViewModel has nothing to observe.
     */
    override fun subscribeToViewModel(viewModel: EmptyViewModel) {}

    /**
     * Each lookup is null-safe, so a missing view or id skips only that field. Values are assigned
     * as they are, with no formatting.
     */
    private fun displayUserStoryInfo(userStory: UserStoryDetailsData) {
        view?.findViewById<AppCompatTextView>(R.id.typeValueTv)?.text = userStory.type
        view?.findViewById<AppCompatTextView>(R.id.tlReviewValueTv)?.text = userStory.managerStatus
        view?.findViewById<AppCompatTextView>(R.id.reportedValueTv)?.text = userStory.finishedAt
        view?.findViewById<AppCompatTextView>(R.id.featureValueTv)?.text = userStory.featureTitle
        view?.findViewById<AppCompatTextView>(R.id.testIdValueTv)?.text = userStory.formattedTestCycleId
        view?.findViewById<AppCompatTextView>(R.id.storyIdValueTv)?.text = userStory.formattedUserStoryId
        view?.findViewById<AppCompatTextView>(R.id.testerValueTv)?.text = userStory.testerName
    }
}
