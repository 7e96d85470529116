/*
 * Drives the dashboard screen from DashboardViewModel's live data. initUI wires pull-to-refresh,
 * the two lists and the buttons, and subscribeToViewModel maps each stream onto a section. A data
 * state picks the content, empty or error view for the whole screen, while each section's own
 * error flag can force that section visible. Taps on the active task, an invitation or a comment
 * open a detail screen for a result, and onActivityResult picks which refresh to run when the user
 * comes back.
 */
package io.test.android.login.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.test.android.R
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.confirmations.BugFixConfirmationDetailsActivity
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.ActiveTaskType
import io.test.android.databinding.FragmentDashboardBinding
import io.test.android.reproductions.BugReproductionDetailsActivity
import io.test.android.testcycles.BugReportActivity
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.testcycles.TesterInvitationsActivity
import io.test.android.util.WebUtils
import io.test.android.util.extension.showIf

/**
 * The Dashboard tab: the active task with its countdown, the first accepted tests and the bugs with
 * new comments, or one empty or error state for the whole screen.
 */
class DashboardFragment :
    ViewBindingFragment<DashboardViewModel>(R.layout.fragment_dashboard, DashboardViewModel::class),
    InvitationItemListener,
    CommentItemListener {

    private val binding by viewBinding(FragmentDashboardBinding::bind)
    /**
     * lateinit: both are set in initUI and read by observers in subscribeToViewModel, which would
     * throw if an observer fired before initUI ran.
     */
    private lateinit var invitationsAdapter: AcceptedTestInvitationsAdapter
    private lateinit var commentsAdapter: DashboardCommentsAdapter

    override fun initUI(savedInstanceState: Bundle?) {
        // Pull to refresh reloads every section. The spinner itself is switched by the loading
        // observer, not here.
        binding.dashBoardRoot.setOnRefreshListener { viewModel.refreshData() }

        invitationsAdapter = AcceptedTestInvitationsAdapter(this)
        binding.acceptedTestsView.invitationsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.acceptedTestsView.invitationsRv.adapter = invitationsAdapter
        binding.acceptedTestsView.showAllTv.setOnClickListener {
            viewModel.trackViewAllTestCyclesTap()
            // Started for a result so that coming back from the full list runs refreshActiveTask
            // in onActivityResult.
            startActivityForResult(TesterInvitationsActivity.createIntent(requireContext()), REQUEST_CODE_TASK)
        }

        commentsAdapter = DashboardCommentsAdapter(this)
        binding.commentsView.commentsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.commentsView.commentsRv.adapter = commentsAdapter

        binding.exploreTask.setOnClickListener {
            viewModel.trackExploreAvailableTasksTap()
            WebUtils.openExternalBrowser(requireContext(), getString(R.string.explore_more_activities_link))
        }
    }

    override fun subscribeToViewModel(viewModel: DashboardViewModel) = with(viewModel) {
        loading.observe(viewLifecycleOwner) { binding.dashBoardRoot.isRefreshing = it }
        dataState.observe(viewLifecycleOwner) { state ->
            binding.dashBoardContentLayout.showIf(state == DashboardDataState.NOT_EMPTY)
            binding.noDataEmptyView.showIf(state == DashboardDataState.EMPTY)
            binding.noDataErrorView.root.showIf(state == DashboardDataState.ERROR)
        }
        activeTaskData.observe(viewLifecycleOwner) { displayActiveTask(it) }
        activeTaskRemainingTime.observe(viewLifecycleOwner) { remainingTime ->
            binding.activeTaskView.acceptedTestInvitationCard.taskTimerTv.text = remainingTime
            binding.activeTaskView.bugFixConfirmationCard.taskTimerTv.text = remainingTime
            binding.activeTaskView.unsupportedTaskCard.taskTimerTv.text = remainingTime
        }
        activeTaskError.observe(viewLifecycleOwner) { error ->
            binding.activeTaskView.activeTaskErrorView.root.showIf(error)
            // An error makes the section root visible even when displayActiveTask hid it for an
            // empty task id. A later false does not hide it again.
            if (error) binding.activeTaskView.root.visibility = View.VISIBLE
        }
        invitationsData.observe(viewLifecycleOwner) { data ->
            binding.acceptedTestsView.root.showIf(data.invitations.isNotEmpty())
            binding.acceptedTestsView.showAllTv.showIf(data.count > 0)
            invitationsAdapter.setTesterInvitations(data.invitations)
        }
        acceptedTestsError.observe(viewLifecycleOwner) { error ->
            binding.acceptedTestsView.acceptedTestsErrorView.root.showIf(error)
            binding.acceptedTestsView.invitationsRv.showIf(!error)
            // On error the list is swapped for the error view and the section is forced visible
            // even when no invitations were listed.
            if (error) binding.acceptedTestsView.root.visibility = View.VISIBLE
        }
        unreadCommentsData.observe(viewLifecycleOwner) { comments ->
            binding.commentsView.root.showIf(comments.isNotEmpty())
            commentsAdapter.setComments(comments)
        }
        commentsError.observe(viewLifecycleOwner) { error ->
            binding.commentsView.commentsErrorView.root.showIf(error)
            binding.commentsView.commentsRv.showIf(!error)
            if (error) binding.commentsView.root.visibility = View.VISIBLE
        }
    }

    /** Shows the card of the task's type; with no task (empty id) the section is hidden. */
    private fun displayActiveTask(task: ActiveTaskData) = with(binding.activeTaskView) {
        // taskType may be null, as the !! below shows. A null type is neither a test nor a bug
        // task, so a task with an id falls through to the unsupported card.
        val type = task.taskType
        val isTest = type == ActiveTaskType.ACCEPTED_TEST_INVITATION
        val isBugTask = type == ActiveTaskType.BUG_REPRODUCTION ||
            type == ActiveTaskType.INTERNAL_BUG_FIX_CONFIRMATION || type == ActiveTaskType.EXTERNAL_BUG_FIX_CONFIRMATION
        // An empty taskId means there is no active task. The section and all three cards are
        // hidden, and nothing else is bound.
        root.showIf(task.taskId.isNotEmpty())
        acceptedTestInvitationTask.showIf(task.taskId.isNotEmpty() && isTest)
        bugFixConfirmationTask.showIf(task.taskId.isNotEmpty() && isBugTask)
        unsupportedTaskView.showIf(task.taskId.isNotEmpty() && !isTest && !isBugTask)
        if (task.taskId.isEmpty()) return@with

        val timeLeft = task.getTimeLeftStringWithPrefix()
        when {
            isTest -> with(acceptedTestInvitationCard) {
                companyNameTv.text = task.testCycleData?.companyName
                testTitleTv.text = task.getTestCycleTitleText()
                subTitleTv.text = task.getTestCycleSubtitleText()
                taskTimerTv.text = timeLeft
                taskTimerTv.visibility = View.VISIBLE
                // The bar uses the task's own units. For example, timeLeft 30 with totalLength 120
                // fills a quarter.
                remainingTimeProgress.max = task.totalLength
                remainingTimeProgress.progress = task.timeLeft
                root.setOnClickListener {
                    // type is non-null here because isTest matched a concrete type.
                    viewModel.trackActiveTaskCardTapped("active_task_card_tapped", task.taskId, type!!.taskType)
                    startActivityForResult(
                        InvitationDetailsActivity.createIntent(requireContext(), task.taskId, task.testCycleId),
                        REQUEST_CODE_TASK
                    )
                }
            }
            isBugTask -> with(bugFixConfirmationCard) {
                // type is non-null because isBugTask matched one of three concrete types. The
                // smart cast carries into the click lambda below.
                taskTypeTv.text = type!!.displayName
                taskTitleTv.text = task.title
                taskSubtitleTv.text = task.subtitle
                taskTimerTv.text = timeLeft
                root.setOnClickListener {
                    viewModel.trackActiveTaskCardTapped("active_task_card_tapped", task.taskId, type.taskType)
                    // Bug reproduction opens its own details screen, and both fix-confirmation
                    // types share the other one.
                    val intent = if (type == ActiveTaskType.BUG_REPRODUCTION) {
                        BugReproductionDetailsActivity.createIntent(requireContext(), task.taskId, task.title)
                    } else {
                        BugFixConfirmationDetailsActivity.createIntent(requireContext(), task.taskId, task.title)
                    }
                    startActivityForResult(intent, REQUEST_CODE_TASK)
                }
            }
            else -> with(unsupportedTaskCard) {
                taskTitleTv.text = task.title
                taskSubtitleTv.text = task.subtitle
                taskTimerTv.text = timeLeft
                // This card has no detail screen. Its button opens the same external link as the
                // explore button in initUI.
                actionGoToWebBtn.setOnClickListener {
                    WebUtils.openExternalBrowser(requireContext(), getString(R.string.explore_more_activities_link))
                }
            }
        }
    }

    override fun onInvitationClick(invitationId: String, testCycleId: String) {
        // Both invitation and active-task screens use REQUEST_CODE_TASK, so returning from either
        // runs refreshActiveTask.
        viewModel.trackViewTestCycleDetailsTap(testCycleId)
        startActivityForResult(
            InvitationDetailsActivity.createIntent(requireContext(), invitationId, testCycleId),
            REQUEST_CODE_TASK
        )
    }

    override fun onCommentClick(bugId: String, testCycleId: String, commentStatus: String) {
        viewModel.trackCommentTap(bugId, commentStatus)
        // A separate request code makes returning from a bug reload every section, not only the
        // active task.
        startActivityForResult(BugReportActivity.createIntent(requireContext(), testCycleId, bugId), REQUEST_CODE_COMMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Back from a task or test, the task may have ended and the accepted tests changed; back
        // from a bug, its comments were read.
        when (requestCode) {
            REQUEST_CODE_TASK -> viewModel.refreshActiveTask()
            REQUEST_CODE_COMMENT -> viewModel.refreshData()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * onActivityResult tells returns apart by these two codes. Any other code goes to the
         * superclass.
         */
        private const val REQUEST_CODE_TASK = 200
        private const val REQUEST_CODE_COMMENT = 201
    }
}
