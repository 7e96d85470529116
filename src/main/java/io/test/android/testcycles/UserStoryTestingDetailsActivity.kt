/*
 * Shows one user story under test, reading the story id and feature data from the launch intent
 * and asking the view model for the story. Once the story arrives, its status picks one fragment
 * for the container: an execution screen for pending stories or a summary for passed, failed or
 * blocked ones, each with its own toolbar. Active-task timing from the base activity and from the
 * view model feeds startActiveProgress, and remaining-time updates drive a warning badge, a
 * one-time popup and a one-time expiry dialog. Bug submission runs as a separate activity for
 * result; a successful result goes to the execution fragment and then pops the bug list. Back
 * presses and the toolbar follow whichever fragment is current.
 */
package io.test.android.testcycles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.test.android.R
import io.test.android.base.ActiveTaskActivity
import io.test.android.data.Constants
import io.test.android.data.model.BugData
import io.test.android.data.model.BugReport
import io.test.android.data.model.FeatureDetailsSubData
import io.test.android.data.model.UserStoryDetailsData
import io.test.android.data.model.UserStoryStatus
import io.test.android.databinding.ActivityUserStoryTestingDetailsBinding
import io.test.android.databinding.TbTestUserStoryDetailsBinding
import io.test.android.displayNotification
import io.test.android.submission.BugSubmissionActivity
import io.test.android.submission.SessionTimeExtensionListener
import io.test.android.submission.TestSessionExtendBottomFragment
import io.test.android.testcycles.feature.userstory.CompletedUserStoryFragment
import io.test.android.testcycles.feature.userstory.UserStoryInfoBottomSheetDialog
import io.test.android.testcycles.fragment.BugsFragment
import io.test.android.testcycles.fragment.UserStoryExecutionFragment
import io.test.android.testcycles.viewmodel.UserStoryTestingDetailsViewModel
import io.test.android.ui.dialogs.SelectedDevicesBottomSheetDialog
import io.test.android.util.extension.getCurrentFragment

/**
 * sessionTimeExtended is the SessionTimeExtensionListener callback; it hides the badge, shows a
 * green message and requests the active task again.
 */
class UserStoryTestingDetailsActivity :
    ActiveTaskActivity<UserStoryTestingDetailsViewModel>(UserStoryTestingDetailsViewModel::class),
    SessionTimeExtensionListener {

    /**
     * LazyThreadSafetyMode.NONE skips locking, and the binding is inflated on its first access.
     */
    override val binding: ActivityUserStoryTestingDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUserStoryTestingDetailsBinding.inflate(layoutInflater)
    }
    private val toolbar: TbTestUserStoryDetailsBinding
        get() = binding.toolbar
    /**
     * Set only in the pending branch of displayUserStoryDetails and null otherwise, so
     * handleLinkBugListener's safe call reaches no fragment when the story is completed.
     */
    private var userStoryExecutionFragment: UserStoryExecutionFragment? = null

    /**
     * Stays empty when the intent has no id, and fetchUserStoryDetails then sends no request, so
     * no fragment is ever added.
     */
    private var userStoryExecutionId = ""
    private var featureDetails: FeatureDetailsSubData = FeatureDetailsSubData()
    /**
     * Placeholder until the view model delivers the story; the toolbar click handlers read this
     * field when tapped, so they see the latest value.
     */
    private var userStoryDetails: UserStoryDetailsData = UserStoryDetailsData()
    /**
     * Set after a successful bug submission and cleared only by removeBugsFragment, which stops
     * later onStart calls from popping again.
     */
    private var isReturnedFromSubmitBugActivity = false
    /**
     * One-shot flags for this activity instance: once set, the warning popup and the expiry dialog
     * are not shown again.
     */
    private var isActiveSessionWarningShown = false
    private var isActiveSessionExpiredDialogShown = false

    override fun initUI(savedInstanceState: Bundle?) {
        userStoryExecutionId = intent?.getStringExtra(KEY_USER_STORY_ID).orEmpty()
        featureDetails = intent?.getParcelableExtra<FeatureDetailsSubData>(KEY_FEATURE_DETAILS_DATA) ?: FeatureDetailsSubData()
        fetchUserStoryDetails()
        setOnBackPressedListener()
    }

    override fun subscribeToViewModel(viewModel: UserStoryTestingDetailsViewModel) {
        // Null values from the base activity's task data are ignored.
        activeTaskData.observe(this) { data ->
            if (data != null) {
                startActiveTaskProgress(data.timeLeft, data.totalLength)
            }
        }
        viewModel.activeTaskData.observe(this) { activeTaskData ->
            startActiveTaskProgress(activeTaskData.timeLeft, activeTaskData.totalLength)
        }
        // Updates are acted on only while the execution fragment is current, so on the bug list or
        // the completed summary neither the badge, the popup nor the expiry dialog changes.
        viewModel.activeTaskRemainingTime.observe(this) { time ->
            if (getCurrentFragment() is UserStoryExecutionFragment) {
                toolbar.testSessionBadge.isVisible = time.shouldWarn
                handleActiveSessionTimeRemaining(time.shouldWarn)
                showDialogWhenUserStoryActiveTaskSessionHasEnded(time.isFinished)
            }
        }
        viewModel.userStoryDetails.observe(this) {
            userStoryDetails = it
            displayUserStoryDetails()
        }
        // Requested after all observers are attached, so the result reaches them.
        viewModel.getActiveTask()
    }

    private fun startActiveTaskProgress(timeLeft: Int?, totalLength: Int?) {
        // Missing values become 0, so a null timeLeft with a totalLength of 600 starts progress as
        // (0, 600).
        viewModel.startActiveProgress(timeLeft ?: 0, totalLength ?: 0)
    }

    private fun fetchUserStoryDetails() {
        if (userStoryExecutionId.isNotBlank()) {
            viewModel.fetchUserStoryDetails(userStoryExecutionId)
        }
    }

    private fun displayUserStoryDetails() {
        // The when yields the fragment to add, or null. For example PENDING gives the execution
        // toolbar and fragment, PASSED gives the completed toolbar and CompletedUserStoryFragment,
        // and any other status adds nothing.
        when (userStoryDetails.status) {
            (UserStoryStatus.PENDING) -> {
                showUserStoryExecutionToolbar()
                userStoryExecutionFragment = UserStoryExecutionFragment.createInstance(userStoryDetails, featureDetails.featureId)
                // The property was assigned on the line above, so this cast only lets the branch
                // yield a non-null Fragment.
                userStoryExecutionFragment as Fragment
            }
            (UserStoryStatus.PASSED), (UserStoryStatus.FAILED), (UserStoryStatus.BLOCKED) -> {
                showCompletedUserStoryDetailsToolbar()
                CompletedUserStoryFragment.createInstance(userStoryDetails)
            }
            else -> null
        }?.let {
            // Each new userStoryDetails value from the view model reaches this call again.
            addFragment(R.id.fragmentContainer, it, addBackStack = false)
        }
    }

    /**
     * Click listeners are set again on every call; each new listener replaces the previous one.
     */
    private fun showUserStoryExecutionToolbar() {
        toolbar.submitBug.visibility = View.GONE
        toolbar.iconsGroupCompleted.visibility = View.GONE
        toolbar.iconsGroupPending.visibility = View.VISIBLE
        toolbar.title.text = userStoryDetails.title
        toolbar.featureIV.setOnClickListener {
            FeatureBottomSheetDialog.createInstance(featureDetails)
                .show(supportFragmentManager, TAG_FEATURE_DETAILS_DIALOG)
            // Tracking uses the feature's testCycleId, while bug submission uses the story's own
            // testCycleId.
            viewModel.trackFeatureIconTap(featureDetails.testCycleId, userStoryDetails.userStoryId)
        }
        toolbar.extendTestSession.setOnClickListener {
            TestSessionExtendBottomFragment.createInstance()
                .show(supportFragmentManager, TAG_SESSION_EXTENSION_DIALOG)
            viewModel.trackExtendSessionIconTap(featureDetails.testCycleId, userStoryDetails.userStoryId)
        }
    }

    /**
     * Also hides the session badge, which the remaining-time observer does not restore here
     * because the bug list is not the execution fragment.
     */
    fun showBugsToolbar() {
        toolbar.run {
            submitBug.isVisible = true
            iconsGroupCompleted.isVisible = false
            iconsGroupPending.isVisible = false
            testSessionBadge.isVisible = false
            submitBug.setOnClickListener {
                openBugSubmissionActivity()
            }
            title.text = getString(R.string.test_user_story_link_bug_toolbar_title)
        }
    }

    fun openBugSubmissionActivity() {
        // The outcome returns through onActivityResult under REQUEST_CODE_FOR_SUBMIT_BUG.
        startActivityForResult(
            BugSubmissionActivity.createIntent(this, userStoryDetails.testCycleId, openedFromUserStoryDetails = true),
            REQUEST_CODE_FOR_SUBMIT_BUG
        )
    }

    private fun showCompletedUserStoryDetailsToolbar() {
        toolbar.submitBug.visibility = View.GONE
        toolbar.iconsGroupPending.visibility = View.GONE
        toolbar.iconsGroupCompleted.visibility = View.VISIBLE
        toolbar.title.text = userStoryDetails.title
        toolbar.infoBtn.setOnClickListener {
            UserStoryInfoBottomSheetDialog.createInstance(userStoryDetails)
                .show(supportFragmentManager, TAG_USER_STORY_INFO_DIALOG)
        }
        toolbar.devicesBtn.setOnClickListener {
            SelectedDevicesBottomSheetDialog.createInstance(
                userStoryDetails.reportedDevices,
                io.test.android.R.string.label_devices
            )
                .show(supportFragmentManager, TAG_SELECTED_DEVICES_DIALOG)
        }
    }

    private fun setOnBackPressedListener() {
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The toolbar is chosen from the fragment that is current after super pops the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleToolbarState()
    }

    /**
     * A successful bug submission is handled here and not passed to super. The flag asks onStart
     * to pop the bug list, or it is popped at once when the activity has already started, so the
     * user lands back on the story screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_FOR_SUBMIT_BUG && resultCode == RESULT_OK) {
            // Null when there is no data or no such extra; handleLinkBugListener then receives
            // null.
            val report: BugReport? = data?.getParcelableExtra("KEY_BUG_DETAILS")
            handleLinkBugListener(report?.let {
                BugData(it)
            })
            isReturnedFromSubmitBugActivity = true
            // If the activity is only CREATED here, the flag stays true and onStart does the pop
            // instead.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                removeBugsFragment()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        // to remove from back stack history
        if (isReturnedFromSubmitBugActivity) {
            removeBugsFragment()
        }
    }

    private fun removeBugsFragment() {
        // Pops one entry, whichever is on top of the back stack.
        supportFragmentManager.popBackStack()
        isReturnedFromSubmitBugActivity = false
    }

    private fun handleToolbarState() {
        val currentFragment = getCurrentFragment()
        // Fragments other than these two leave the toolbar as it is.
        when (currentFragment) {
            is UserStoryExecutionFragment -> showUserStoryExecutionToolbar()
            is BugsFragment -> showBugsToolbar()
            else -> {}
        }
    }

    fun handleLinkBugListener(bugData: BugData?) {
        userStoryExecutionFragment?.handleLinkBugState(bugData)
        // A null bug is tracked with empty id and testId strings.
        viewModel.trackBugLinked(bugData?.id.orEmpty(), bugData?.testId.orEmpty(), userStoryDetails.userStoryId)
    }

    fun showActiveSessionRemainingTimePopup(@StringRes message: Int) {
        // Orange background, shown for Constants.MESSAGE_DURATION.
        binding.notificationContainer.displayNotification(message, bgColor = R.color.Orange, duration = Constants.MESSAGE_DURATION)
    }

    private fun showTestCycleTimeExtendedMessage() {
        binding.toolbar.testSessionBadge.visibility = View.GONE
        binding.notificationContainer.displayNotification(
            R.string.test_session_successful_extension_message,
            bgColor = R.color.Green,
            duration = Constants.MESSAGE_DURATION
        )
    }

    private fun handleActiveSessionTimeRemaining(shouldWarn: Boolean) {
        // The first update with shouldWarn true shows the popup and sets the flag, and later true
        // updates skip it; the badge still follows each shouldWarn value.
        if (shouldWarn && !isActiveSessionWarningShown) {
            showActiveSessionRemainingTimePopup(R.string.test_cycle_warning_message)
            isActiveSessionWarningShown = true
        }
    }

    private fun showDialogWhenUserStoryActiveTaskSessionHasEnded(finished: Boolean) {
        // Leaving the page finishes the activity; cancel only dismisses, and the flag keeps the
        // dialog from returning.
        if (finished && !isActiveSessionExpiredDialogShown) {
            MaterialAlertDialogBuilder(this, R.style.AppAlertTheme)
                .setTitle(getString(R.string.user_story_active_expire_message_title))
                .setMessage(getString(R.string.test_cycle_running_out_message))
                .setPositiveButton(getString(R.string.leave_page)) { _, _ -> finish() }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog?.dismiss() }
                .show()
            isActiveSessionExpiredDialogShown = true
        }
    }

    override fun sessionTimeExtended() {
        showTestCycleTimeExtendedMessage()
        // The refetch lets the new timing arrive through the activeTaskData observer and restart
        // progress.
        viewModel.getActiveTask()
    }

    companion object {
        private const val TAG_USER_STORY_INFO_DIALOG = "tag_user_story_info_dialog"
        private const val TAG_FEATURE_DETAILS_DIALOG = "tag_feature_details_dialog"
        private const val TAG_SESSION_EXTENSION_DIALOG = "tag_session_extension_dialog"
        private const val TAG_SELECTED_DEVICES_DIALOG = "tag_selected_devices_dialog"
        /**
         * Identifies the bug-submission result in onActivityResult; any other code is passed to
         * super.
         */
        private const val REQUEST_CODE_FOR_SUBMIT_BUG = 1111
        const val KEY_USER_STORY_ID = "key_user_story_id"
        const val KEY_FEATURE_DETAILS_DATA = "key_feature_details_data"

        /**
         * Puts both extras that initUI reads back; the feature data must be a Parcelable
         * FeatureDetailsSubData.
         */
        fun createIntent(context: Context, featureDetails: FeatureDetailsSubData, storyId: String): Intent {
            val intent = Intent(context, UserStoryTestingDetailsActivity::class.java)
            intent.putExtra(KEY_FEATURE_DETAILS_DATA, featureDetails)
            intent.putExtra(KEY_USER_STORY_ID, storyId)
            return intent
        }
    }
}
