/*
 * Shows one feature of a test cycle: its user stories, enabled bug types, navigation hints and
 * testing description. It also offers either a read-confirmation or a bug-submission action at the
 * bottom. The launching intent's extras are copied into fields in initUI, and then the feature is
 * fetched through the view model. LiveData observers redraw the screen on each featureDetails
 * emission and copy loading flags into local fields that guard repeated taps. Returning from bug
 * submission or user-story execution fetches the feature again, so counts and states stay current.
 */
package io.test.android.testcycles.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.test.android.R
import io.test.android.base.ViewBindingActivity
import io.test.android.common.BugsListBottomSheet
import io.test.android.data.model.FeatureDetailsData
import io.test.android.data.model.FeatureDetailsSubData
import io.test.android.data.model.UserStoryStatus
import io.test.android.databinding.ActivityFeatureDetailsBinding
import io.test.android.submission.BugSubmissionActivity
import io.test.android.testcycles.UserStoryTestingDetailsActivity
import io.test.android.util.extension.setOnClickListenerWithDebounce

/**
 * Implements UserStoryActionListener, so the user stories view calls back into this activity when
 * a story's action is tapped.
 */
class FeatureDetailsActivity : ViewBindingActivity<FeatureDetailsViewModel>(
    FeatureDetailsViewModel::class
), UserStoryAdapter.UserStoryActionListener {

    companion object {
        private const val TAG_FEATURE_BUGS_LIST = "feature_bugs_list_fragment"

        private const val KEY_TEST_CYCLE_ID = "key_test_cycle_id"
        private const val KEY_FEATURE_ID = "key_feature_id"
        private const val KEY_FEATURE_TITLE = "key_feature_title"
        private const val KEY_INVITATION_ACCEPTED = "key_invitation_accepted"
        private const val KEY_CAN_START_USER_STORIES = "key_can_start_user_stories"
        private const val KEY_CAN_SUBMIT_BUG = "key_can_submit_bug"

        private const val REQUEST_CODE_BUG_SUBMISSION = 101
        private const val REQUEST_CODE_USER_STORY_EXECUTION = 102

        /**
         * Build the intent only through this factory, because initUI reads exactly these keys and
         * falls back to empty strings or false when an extra is missing.
         */
        fun createIntent(
            context: Context,
            testCycleId: String,
            featureId: String,
            featureTitle: String,
            invitationAccepted: Boolean,
            userStoryTestingReady: Boolean,
            submitBugAllowed: Boolean
        ) = Intent(context, FeatureDetailsActivity::class.java).apply {
            putExtra(KEY_TEST_CYCLE_ID, testCycleId)
            putExtra(KEY_FEATURE_ID, featureId)
            putExtra(KEY_FEATURE_TITLE, featureTitle)
            putExtra(KEY_INVITATION_ACCEPTED, invitationAccepted)
            putExtra(KEY_CAN_START_USER_STORIES, userStoryTestingReady)
            putExtra(KEY_CAN_SUBMIT_BUG, submitBugAllowed)
        }
    }


    override val binding: ActivityFeatureDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeatureDetailsBinding.inflate(layoutInflater)
    }

    private var testCycleId = ""

    private var featureId = ""

    private var invitationAccepted = false

    private var userStoryTestingReady = false

    private var submitBugAllowed = false

    /**
     * Mirrors the view model's story-action and general loading flags so that onUserStoryAction
     * ignores taps while a request is running.
     */
    private var storyActionLoading = false

    /**
     * Set to true right away on tap and cleared later by the view model's featureReadLoading
     * observer.
     */
    private var featureReadLoading = false


    override fun initUI(savedInstanceState: Bundle?) {

        // The intent's extras are only read here, so every later fetch and action uses these
        // copied values.
        testCycleId = intent?.getStringExtra(KEY_TEST_CYCLE_ID) ?: ""

        featureId = intent?.getStringExtra(KEY_FEATURE_ID) ?: ""

        invitationAccepted = intent?.getBooleanExtra(KEY_INVITATION_ACCEPTED, false) ?: false

        userStoryTestingReady = intent?.getBooleanExtra(KEY_CAN_START_USER_STORIES, false) ?: false

        submitBugAllowed = intent?.getBooleanExtra(KEY_CAN_SUBMIT_BUG, false) ?: false

        val featureTitle = intent?.getStringExtra(KEY_FEATURE_TITLE) ?: ""

        binding.toolBar.toolbarTitleTv.text = featureTitle
        binding.toolBar.toolbarAction.setImageResource(R.drawable.ic_known_bugs)
        binding.toolBar.toolbarAction.setOnClickListener {
            // Passes the bugs from the most recently loaded feature, or an empty list if nothing
            // has loaded yet.
            BugsListBottomSheet.createInstance(
                viewModel.featureDetails.value?.bugs ?: listOf(),
                testCycleId,
                BugsListBottomSheet.SourceLocation.FEATURE_BUGS
            ).show(supportFragmentManager, TAG_FEATURE_BUGS_LIST)
        }
        binding.toolBar.toolbarBack.setOnClickListener { finish() }

        binding.featureRefreshLayout.setOnRefreshListener { fetchFeatureDetails() }

        binding.featureReadActionBtn.setOnClickListenerWithDebounce {
            // The flag is raised before the call, on top of the click debounce, so a second tap
            // cannot send another confirmation before the view model reports loading.
            if (!featureReadLoading) {
                featureReadLoading = true
                viewModel.confirmFeatureRead(testCycleId, featureId)
            }
        }

        binding.submitBugActionBtn.setOnClickListener {
            // Bug submission is blocked while the feature is still refreshing.
            if (!binding.featureRefreshLayout.isRefreshing) {
                startActivityForResult(
                    BugSubmissionActivity.createIntent(this, testCycleId),
                    REQUEST_CODE_BUG_SUBMISSION
                )
            }
        }

        fetchFeatureDetails()

        viewModel.trackFeatureDetailsPageView(testCycleId, featureId)
    }

    override fun subscribeToViewModel(viewModel: FeatureDetailsViewModel) {

        // General loading also sets storyActionLoading, so story taps are ignored during a feature
        // fetch as well as during a story action.
        viewModel.loading.observe(this) { loading -> binding.featureRefreshLayout.isRefreshing = loading.also { storyActionLoading = loading } }

        viewModel.storyActionLoading.observe(this) { loading -> storyActionLoading = loading }

        viewModel.featureReadLoading.observe(this) { loading -> featureReadLoading = loading }

        viewModel.featureDetails.observe(this) { featureData -> displayFeatureDetails(featureData) }

        viewModel.userStoryStartedData.observe(this) { userStoryId ->
            navigateToUserStoryTestingDetails(
                userStoryId
            )
        }
    }

    override fun onUserStoryAction(storyId: String, state: UserStoryStatus?) {
        if (!storyActionLoading) {
            // Only a FREE story starts execution here, and userStoryStartedData then triggers
            // navigation; any other status, null included, opens the story details directly.
            when (state) {
                UserStoryStatus.FREE -> viewModel.startUserStoryExecution(testCycleId, storyId)
                else -> navigateToUserStoryTestingDetails(storyId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Both results refetch the feature whatever the resultCode, so cancelled flows also
            // refresh the screen.
            REQUEST_CODE_USER_STORY_EXECUTION, REQUEST_CODE_BUG_SUBMISSION -> fetchFeatureDetails()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region Private helpers

    private fun fetchFeatureDetails() = viewModel.getFeatureDetails(featureId)

    /**
     * Called on each featureDetails emission, so every section is rebuilt, including a new
     * BugTypeAdapter.
     */
    private fun displayFeatureDetails(featureData: FeatureDetailsData) {
        binding.bugTitleView.itemIconView.setImageResource(R.drawable.ic_test_invitation_feature)
        binding.bugTitleView.itemTitleTv.text = featureData.title

        // Actions are offered only when this screen was opened for the feature's active cycle; an
        // older cycle id leaves it read-only.
        val submitBugsForPresentCycle = testCycleId == featureData.activeTestCycleId

        val userStories = featureData.userStories
        binding.userStoriesView.setUserStoryActionListener(this)
        // This local shadows the field. For example, if the intent allowed testing but
        // readConfirmationPresent is false, the stories are shown without being ready to start
        // until the read is confirmed.
        val userStoryTestingReady =
            this.userStoryTestingReady && featureData.readConfirmationPresent && submitBugsForPresentCycle
        binding.userStoriesView.displayUserStories(
            userStories,
            featureData.userStoryTestingAllowed,
            userStoryTestingReady
        )
        binding.userStoriesView.isGone = userStories.isEmpty()

        val enabledBugTypes = featureData.enabledBugTypes
        binding.bugTypesView.itemsTitleTv.setText(R.string.header_bug_types)
        binding.bugTypesView.itemsRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bugTypesView.itemsRv.adapter = BugTypeAdapter(enabledBugTypes)
        binding.bugTypesView.root.isGone = enabledBugTypes.isEmpty()

        binding.navigationDetailsView.bugFieldTitleTv.setText(R.string.where_you_can_find_this_feature)
        binding.navigationDetailsView.bugFieldDetailsTv.text = featureData.howToFind
        // Sections are hidden when their text is null or blank instead of showing an empty header.
        binding.navigationDetailsView.root.isGone = featureData.howToFind.isNullOrBlank()

        binding.testingDetailsView.bugFieldTitleTv.setText(R.string.what_you_should_test_for)
        binding.testingDetailsView.bugFieldDetailsTv.text = featureData.description
        binding.testingDetailsView.root.isGone = featureData.description.isNullOrBlank()

        // Read confirmation is offered only to testers who accepted the invitation and have not
        // yet confirmed.
        val showReadConfirmation =
            !featureData.readConfirmationPresent && invitationAccepted
        displayFeatureAction(
            showReadConfirmation,
            submitBugsForPresentCycle && submitBugAllowed
        )

        // The content is hidden until a non-empty title arrives; a null title counts as length 0.
        binding.contentLayout.isVisible = (featureData.title?.length ?: 0) > 0
    }

    private fun displayFeatureAction(showReadConfirmation: Boolean, submitBugAllowed: Boolean) {
        binding.bottomActionContainer.isVisible = showReadConfirmation || submitBugAllowed
        // Read confirmation takes priority over bug submission. When neither applies, the
        // container is hidden and the buttons keep their previous visibility.
        when {
            showReadConfirmation -> {
                binding.featureReadActionBtn.isVisible = true
                binding.submitBugActionBtn.isVisible = false
            }
            submitBugAllowed -> {
                binding.featureReadActionBtn.isVisible = false
                binding.submitBugActionBtn.isVisible = true
            }
        }
    }

    private fun navigateToUserStoryTestingDetails(storyId: String) {
        // Falls back to a default FeatureDetailsData if no feature has been loaded, so navigation
        // never needs a non-null value.
        val featureDetailsData = viewModel.featureDetails.value ?: FeatureDetailsData()
        val featureDetails = FeatureDetailsSubData(featureDetailsData)
        startActivityForResult(
            UserStoryTestingDetailsActivity.createIntent(
                this,
                featureDetails,
                storyId
            ), REQUEST_CODE_USER_STORY_EXECUTION
        )
    }

    // endregion Private helpers
}
