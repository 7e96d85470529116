/*
 * Shows the read-only details of a finished user story that is passed in through the fragment
 * arguments. `createInstance` stores the data as a parcelable, and `initUI` reads it back, fills
 * each section and records a view event through the view model. Each section (attachments, status,
 * comment, linked bug) is hidden when it has nothing to show. Tapping an attachment opens
 * `MediaDetailsActivity` for a result, and the position it returns is selected in the attachments
 * pager.
 */
package io.test.android.testcycles.feature.userstory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import io.test.android.R
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.data.model.UserStoryDetailsData
import io.test.android.data.model.UserStoryStatus
import io.test.android.databinding.FragmentCompletedUserStoryBinding
import io.test.android.ui.MediaDetailsActivity
import io.test.android.util.extension.getDrawableWithColor
import io.test.android.util.extension.getDrawableWithName

class CompletedUserStoryFragment
    : ViewBindingFragment<CompletedUserStoryViewModel>(R.layout.fragment_completed_user_story,
    CompletedUserStoryViewModel::class) {

    companion object {
        private const val KEY_USER_STORY_DETAILS = "key_user_story_details"
        private const val REQUEST_CODE_OPEN_MEDIA_DETAILS = 101
        /**
         * Use this to create the fragment. If it is built without these arguments, `initUI` falls
         * back to an empty `UserStoryDetailsData`.
         */
        fun createInstance(userStoryDetails: UserStoryDetailsData): CompletedUserStoryFragment {
            val fragment = CompletedUserStoryFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_USER_STORY_DETAILS, userStoryDetails)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentCompletedUserStoryBinding by viewBinding(FragmentCompletedUserStoryBinding::bind)
    // Holds an empty default until `initUI` replaces it with the data from the arguments.
    private var userStoryDetails: UserStoryDetailsData = UserStoryDetailsData()

    override fun initUI(savedInstanceState: Bundle?) {
        userStoryDetails = arguments?.getParcelable<UserStoryDetailsData>(KEY_USER_STORY_DETAILS)
            ?: UserStoryDetailsData()

        displayUserStoryDetails()

        viewModel.trackViewCompletedUserStory(userStoryDetails.testCycleId, userStoryDetails.userStoryId)
    }

    override fun subscribeToViewModel(viewModel: CompletedUserStoryViewModel) {

    }

    // Only an OK result for the media request is handled here. A missing position extra defaults
    // to 0, and null `data` leaves the pager unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_MEDIA_DETAILS
            && resultCode == Activity.RESULT_OK) {
            val position = data?.getIntExtra("key_media_item_position", 0)
            position?.let {
                binding.attachmentsView.selectViewPagerItem(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun displayUserStoryDetails() {
        userStoryDetails.apply {
            // init attachments view
            val hasAttachments = attachments.isNotEmpty()
            // Data and the click handler are only set when there are attachments. Otherwise the
            // view is just hidden.
            if (hasAttachments) {
                binding.attachmentsView.setData(childFragmentManager, userStoryDetails.attachments)
                binding.attachmentsView.setOnMediaClick {
                    val intent = MediaDetailsActivity.createIntent(requireContext(), it, attachments)
                    startActivityForResult(intent, REQUEST_CODE_OPEN_MEDIA_DETAILS)
                }
            }
            binding.attachmentsView.isVisible = hasAttachments

            val testStatus = userStoryDetails.status
            val resStatusIcon: Int
            val resStatusText: Int
            // Stays 0 for any status other than the three below, which hides the execution details
            // section.
            @StringRes var resBugTitle = 0
            // Example: `FAILED` gives `ic_close_white`, the "what is not working" title and
            // `label_failed`. A null or other status sets both ids to 0, and the status view is
            // then hidden.
            when (testStatus) {
                UserStoryStatus.PASSED -> {
                    resStatusIcon = R.drawable.ic_status_approved
                    resBugTitle = R.string.user_story_how_did_you_test
                    resStatusText = R.string.label_passed
                }
                UserStoryStatus.FAILED -> {
                    resStatusIcon = R.drawable.ic_close_white
                    resBugTitle = R.string.user_story_what_is_not_working
                    resStatusText = R.string.label_failed
                }
                UserStoryStatus.BLOCKED -> {
                    resStatusIcon = R.drawable.ic_cannot_test
                    resBugTitle = R.string.user_story_what_is_not_working
                    resStatusText = R.string.label_blocked
                }
                else -> {
                    resStatusIcon = 0
                    resStatusText = 0
                }
            }

            // init story status view
            val storyIcon = testStatus?.storyIcon ?: 0
            // The status's sidebar color tints both the story icon and the status icon, and 0 is
            // used when the status is null.
            val iconColor = testStatus?.sidebarColor ?: 0
            if (storyIcon != 0) {
                binding.storyTitleView.itemIconView
                    .setImageDrawable(requireContext().getDrawableWithColor(storyIcon, iconColor))
            }
            binding.storyTitleView.itemTitleTv.setText(title)

            // init execution status view
            binding.statusView.apply {
                itemTitleTv.setText(R.string.label_status)
                if (resStatusText != 0) statusDetailsTv.setText(resStatusText)
                if (resStatusIcon != 0) stateIconView.setImageDrawable(
                        requireContext().getDrawableWithColor(resStatusIcon, iconColor))
                // The section stays visible if either an icon or a text was chosen.
                root.isVisible = (resStatusIcon != 0 || resStatusText != 0)
            }

            // init execution details comment
            binding.executionDetailsView.apply {
                if (resBugTitle != 0) bugFieldTitleTv.setText(resBugTitle)
                bugFieldDetailsTv.setText(comment)
                // Both a title and a non-blank comment are needed. For example, `PASSED` with a
                // blank comment hides this section.
                root.isVisible = (resBugTitle != 0 && comment.isNotBlank())
            }

            // init linked bug view
            val hasLinkedBug = linkedBug.title.isNotBlank()
            if (hasLinkedBug) {
                binding.linkedBugView.bugTitleTv.setText(linkedBug.title)
                binding.linkedBugView.severityIconView.setImageDrawable(
                        requireContext().getDrawableWithName("ic_${linkedBug.severity}"))
            }
            binding.linkedBugView.root.isVisible = hasLinkedBug
        }
    }
}
