/*
 * Lists the tester's invitations in a swipe-to-refresh RecyclerView and opens the details screen
 * for a tapped invitation. initUI builds the adapter and then requests invitations. The view
 * model's LiveData updates replace the adapter's list, set the toolbar count and empty state, and
 * toggle a shimmer placeholder while loading. On every start the active-session marker is cleared
 * and fetched again, so the adapter flags only the invitation tied to the current active test
 * session. When the details screen returns an action, the matching row is removed and a coloured
 * notification is shown.
 */
package io.test.android.testcycles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.test.android.R
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.test.android.base.ViewBindingActivity
import io.test.android.data.Constants
import io.test.android.databinding.ActivityTesterInvitationsBinding
import io.test.android.displayNotification
import io.test.android.testcycles.adapter.TesterInvitationsAdapter
import io.test.android.testcycles.viewmodel.TesterInvitationsViewModel

class TesterInvitationsActivity : ViewBindingActivity<TesterInvitationsViewModel>(TesterInvitationsViewModel::class) {

    override val binding: ActivityTesterInvitationsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTesterInvitationsBinding.inflate(layoutInflater)
    }


    /**
     * initializeRecyclerView runs before fetchData so the lateinit adapter exists by the time
     * invitation results arrive.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        binding.viewLoading.root.visibility = View.GONE
        updateToolbarTitle(0)
        initializeRecyclerView()
        fetchData()
        binding.swipeContainer.setOnRefreshListener { refresh() }
        binding.toolBar.toolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun subscribeToViewModel(viewModel: TesterInvitationsViewModel) {
        // Replaces the list rather than appending to it, and the toolbar count comes from the
        // response size; an empty result hides the recycler and shows the empty-state container
        // instead.
        viewModel.invitationsResponse.observe(this) { response ->
            adapter.clearInvitations()
            adapter.addTesterInvitations(response)
            updateToolbarTitle(response.size)
            if (adapter.invitations.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                displayEmptyList()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.generalIssueContainer.root.visibility = View.GONE
            }
        }

        // While loading, the swipe container is hidden and the shimmer is shown in its place; the
        // adapter's isLoading flag also decides whether refresh may start a new request.
        viewModel.loading.observe(this) { isLoading ->
            adapter.isLoading = isLoading
            binding.swipeContainer.isRefreshing = isLoading
            binding.swipeContainer.isVisible = !isLoading
            toggleShimmer(isLoading)
        }

        viewModel.activeTestSession.observe(this) { testSessionResponse ->
            testSessionResponse?.let {
                adapter.updateActiveStatus(it.testerInvitationId)
            }
        }

        // Only true clears the marker; false leaves the current active status unchanged.
        viewModel.inactiveTestSession.observe(this) { isInactive ->
            if(isInactive){
                adapter.updateActiveStatus(null)
            }
        }
    }

    /**
     * Clears the marker before fetching, so an old active status does not stay visible while the
     * new request is pending.
     */
    override fun onStart() {
        super.onStart()
        adapter.updateActiveStatus(null)
        viewModel.fetchActiveTestSession()
    }

    private fun fetchData() {
        viewModel.testerInvitations()
    }

    /**
     * If a load is already running, the list is kept and no second invitations request is made,
     * but the active session is fetched in either case.
     */
    private fun refresh() {
        if (!adapter.isLoading) {
            adapter.clearInvitations()
            fetchData()
        }
        viewModel.fetchActiveTestSession()
    }

    private fun updateToolbarTitle(testCount: Int) {
        // For example, 3 passes "(3)" to the format string, while 0 passes an empty string, so no
        // count appears.
        val title = if (testCount > 0) "($testCount)" else ""
        binding.toolBar.toolbarTitleTv.text = getString(R.string.toolbar_title_accepted_tests, title)
    }

    private fun initializeRecyclerView() {
        // A missing invitation or test cycle id is passed as an empty string; the outcome comes
        // back through onActivityResult under REQUEST_CODE_INVITATION_DETAILS.
        adapter = TesterInvitationsAdapter(arrayListOf(), context = this, clickListener = {
                val testerInvitationId = it.id?.toString() ?: ""
                val testCycleId = it.testCycle?.id?.toString() ?: ""
                val intent = InvitationDetailsActivity.createIntent(this, testerInvitationId, testCycleId)
                startActivityForResult(intent, REQUEST_CODE_INVITATION_DETAILS)
            })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
    }

    private fun toggleShimmer(isLoading: Boolean) {
        binding.shimmerViewContainer.isVisible = isLoading
        if(isLoading) binding.shimmerViewContainer.startShimmer()
        else binding.shimmerViewContainer.stopShimmer()
    }

    private fun displayEmptyList() {
        binding.generalIssueContainer.apply {
            root.visibility = View.VISIBLE
            generalIssueIcon.setImageDrawable(ContextCompat.getDrawable(this@TesterInvitationsActivity, R.drawable.ic_empty))
            emptyListAlert.text = getString(R.string.invitations_empty_list)
        }
    }

    /**
     * Only an OK result from the details screen that carries a recognised action type removes a
     * row; a missing id reaches removeInvitation as an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_INVITATION_DETAILS){
            val invitationElseId = data?.getStringExtra("KEY_TESTER_INVITATION_ID") ?: ""
            (data?.getSerializableExtra("KEY_INVITATION_ACTION_TYPE") as? InvitationActionType)?.let {
                adapter.removeInvitation(invitationElseId)
                showInvitationActionNotification(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showInvitationActionNotification(actionType: InvitationActionType) {
        val messageRes = when (actionType) {
            InvitationActionType.ACCEPT -> R.string.invitation_successfully_accepted_message
            InvitationActionType.REJECT -> R.string.invitation_successfully_rejected_message
            InvitationActionType.NO_SEATS -> R.string.no_seats_available_message
            InvitationActionType.QUIT -> R.string.invitation_successfully_quit_message
        }
        // NO_SEATS gets orange, and every other action gets green.
        val color = if (actionType == InvitationActionType.NO_SEATS) R.color.Orange else R.color.Green
        binding.notificationContainer.displayNotification(messageRes, bgColor = color, duration = Constants.MESSAGE_DURATION)
    }

    private lateinit var adapter: TesterInvitationsAdapter

    companion object {
        private const val REQUEST_CODE_INVITATION_DETAILS = 100
        fun createIntent(context: Context): Intent {
            return Intent(context, TesterInvitationsActivity::class.java)
        }
    }
}
