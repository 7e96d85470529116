/*
 * Shows a pull-to-refresh list of pending test invitations and turns the user's taps, swipes and
 * dialog choices into calls on TestInvitationsViewModel. The fragment is the listener for both the
 * list adapter and ChooserDialog, so every user action routes back through it to the view model.
 * The view model's LiveData results then update the list, the empty state and a coloured
 * notification. Each accept or reject first records in itemSwiped whether it came from a swipe,
 * and later option selection and failure handling read that flag, so it always describes the most
 * recent action. Opening an invitation starts a details activity for result, and the list is
 * reloaded whenever that activity returns.
 */
package io.test.android.login.ui.explore.testinvitations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import io.test.android.R
import io.test.android.api.response.PendingTestInvitation
import io.test.android.base.ChooserDialog
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.data.Constants
import io.test.android.data.model.ChooserOptionType
import io.test.android.databinding.FragmentTestInvitationsBinding
import io.test.android.displayNotification
import io.test.android.testcycles.InvitationActionType
import io.test.android.testcycles.InvitationDetailsActivity
import io.test.android.util.WebUtils

class TestInvitationsFragment :
    ViewBindingFragment<TestInvitationsViewModel>(
        layoutId = R.layout.fragment_test_invitations,
        viewModelClass = TestInvitationsViewModel::class
    ),
    PendingInvitationsAdapter.InvitationItemActionListener,
    ChooserDialog.OptionSelectionListener {

    companion object {
        /**
         * Request code used when opening invitation details. onActivityResult handles every
         * returning result the same way, whatever its request code.
         */
        private const val REQUEST_CODE_INVITATION_DETAILS = 100
        fun createInstance() = TestInvitationsFragment()
    }

    private val binding by viewBinding(FragmentTestInvitationsBinding::bind)
    private lateinit var invitationsAdapter: PendingInvitationsAdapter

    /**
     * Holds whether the latest accept or reject came from a swipe. It is forwarded to
     * selectOption, and itemActionFailure only calls updateInvitation when it is true.
     */
    private var itemSwiped = false
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * invitationsAdapter is lateinit, so it must be created here before the ItemTouchHelper
     * callback wraps it and before any observer below touches it.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        initSwipeRefresh()
        invitationsAdapter = PendingInvitationsAdapter(this)

        binding.invitationsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.invitationsRv.adapter = invitationsAdapter

        itemTouchHelper = ItemTouchHelper(InvitationSwipeCallback(invitationsAdapter))
        itemTouchHelper.attachToRecyclerView(binding.invitationsRv)
    }

    private fun initSwipeRefresh() {
        // Pull-to-refresh only asks for a reload. The spinner is turned off by the loading
        // observer, not here.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getPendingTestInvitations()
        }
    }

    override fun subscribeToViewModel(viewModel: TestInvitationsViewModel) {
        // The refresh spinner mirrors the view model's loading state, so reloads not started by a
        // pull still show it.
        viewModel.loading.observe(this) { isLoading: Boolean ->
            binding.swipeRefresh.isRefreshing = isLoading
        }

        // Empty state follows the new list size. For example, 0 invitations shows the "no
        // invitations" text with the sleeping icon, and 3 hides the empty state.
        viewModel.pendingInvitations.observe(this) { invitations: List<PendingTestInvitation> ->
            updateUI(invitations.size)
            invitationsAdapter.setInvitations(invitations)
        }

        // Only false is acted on here. It shows the incomplete-profile empty state with its
        // courses button and clears the list.
        viewModel.invitationAccess.observe(this) { isAccessible: Boolean ->
            if (!isAccessible) {
                showHideEmptyState(show = true, isProfileIncomplete = true)
                invitationsAdapter.setInvitations(listOf())
            }
        }

        // Cases are checked in order. With no device options, the card is removed and an orange
        // NO_SEATS notice is shown. If the invitation can be accepted immediately, it is accepted
        // without a dialog. Otherwise a dialog asks which device to test on.
        viewModel.acceptChooser.observe(this) { optionInfo ->
            when {
                optionInfo.optionsEmpty -> {
                    invitationsAdapter.removeInvitation(optionInfo.id)
                    updateUI(invitationsAdapter.itemCount)
                    showInvitationActionNotification(actionType = InvitationActionType.NO_SEATS)
                }
                optionInfo.canAcceptImmediately -> {
                    viewModel.selectOption(
                        optionInfo.id,
                        optionInfo.invitedDeviceId,
                        optionInfo.optionType,
                        itemSwiped
                    )
                }
                else -> {
                    optionInfo.optionsTitle = R.string.header_invitation_select_device
                    optionInfo.actionText = R.string.label_will_test
                    ChooserDialog.createInstance(optionInfo)
                        .show(childFragmentManager, "ChooserDialog")
                }
            }
        }

        // Null or blank ids are ignored. A real id removes that card, recomputes the empty state
        // from the remaining count and shows a green notice.
        viewModel.invitationAcceptance.observe(this) { acceptedInvitationId ->
            if (!acceptedInvitationId.isNullOrBlank()) {
                invitationsAdapter.removeInvitation(acceptedInvitationId)
                updateUI(invitationsAdapter.itemCount)
                showInvitationActionNotification(actionType = InvitationActionType.ACCEPT)
            }
        }

        // Rejection always goes through the dialog so a reason can be chosen.
        viewModel.rejectionChooser.observe(this) { optionInfo ->
            optionInfo.optionsTitle = R.string.header_invitation_rejection_reason
            optionInfo.actionText = R.string.label_will_not_test
            ChooserDialog.createInstance(optionInfo)
                .show(childFragmentManager, "ChooserDialog")
        }

        viewModel.invitationRejection.observe(this) { rejectedInvitationId ->
            if (!rejectedInvitationId.isNullOrBlank()) {
                invitationsAdapter.removeInvitation(rejectedInvitationId)
                updateUI(invitationsAdapter.itemCount)
                showInvitationActionNotification(actionType = InvitationActionType.REJECT)
            }
        }

        // Only failures of swiped actions reach the adapter, through updateInvitation for that id.
        viewModel.itemActionFailure.observe(this) { failedActionInvitationId ->
            if (itemSwiped) invitationsAdapter.updateInvitation(failedActionInvitationId)
        }
    }

    /**
     * Every return reloads the list, whatever the request or result code. On RESULT_OK, a readable
     * action type also removes the card and shows the matching notice. A missing id becomes an
     * empty string before removeInvitation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.getPendingTestInvitations()

        if (resultCode == Activity.RESULT_OK) {
            val actionType = data?.getSerializableExtra("KEY_INVITATION_ACTION_TYPE")
                    as? InvitationActionType
            val invitationId = data?.getStringExtra("KEY_TESTER_INVITATION_ID").orEmpty()
            actionType?.let {
                invitationsAdapter.removeInvitation(invitationId)
                showInvitationActionNotification(actionType)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens details for result so onActivityResult can reload and react to any action taken there,
     * then records the tap.
     */
    override fun onInvitationClick(invitationId: String, testCycleId: String) {
        startActivityForResult(
            InvitationDetailsActivity.createIntent(
                requireContext(), invitationId, testCycleId, true
            ),
            REQUEST_CODE_INVITATION_DETAILS
        )

        viewModel.trackInvitationCardTap(invitationId, testCycleId)
    }

    override fun onInvitationAccept(invitation: PendingTestInvitation, bySwipe: Boolean) {
        itemSwiped = bySwipe
        viewModel.checkAvailableDevices(invitation)
    }

    override fun onInvitationReject(invitation: PendingTestInvitation, bySwipe: Boolean) {
        itemSwiped = bySwipe
        viewModel.getRejectionReasons(invitation)
    }

    /**
     * The dialog's choice is sent with the stored itemSwiped, so selectOption knows whether the
     * action began as a swipe.
     */
    override fun onOptionSelected(optionId: String, optionKey: String, optionType: ChooserOptionType) {
        viewModel.selectOption(optionId, optionKey, optionType, itemSwiped)
    }

    /**
     * Closing the dialog without a choice calls updateInvitation with the option id.
     */
    override fun onChooserDialogDismiss(optionId: String) {
        invitationsAdapter.updateInvitation(optionId)
    }

    private fun updateUI(invitationsCount: Int) {
        showHideEmptyState(show = invitationsCount == 0, isProfileIncomplete = false)
    }

    /**
     * Picks the empty-state content from isProfileIncomplete and, while it is visible, centres the
     * container vertically instead of pinning it to the top.
     */
    private fun showHideEmptyState(show: Boolean, isProfileIncomplete: Boolean) {
        var gravity = Gravity.TOP

        if (show) {
            val titleResId: Int
            val messageResId: Int
            val iconResId: Int

            if (isProfileIncomplete) {
                titleResId = R.string.incomplete_profile_status_title
                messageResId = R.string.incomplete_profile_status_message
                iconResId = R.drawable.ic_lock_xl_with_background
            } else {
                titleResId = R.string.no_test_invitations_title
                messageResId = R.string.no_test_invitations_message
                iconResId = R.drawable.ic_empty_state_sleeping_xl
            }

            binding.emptyStateTitleTv.setText(titleResId)
            binding.emptyStateTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(requireContext(), iconResId),
                null,
                null
            )
            binding.emptyStateMessageTv.setText(messageResId)

            // The action button appears only for the incomplete-profile state. Its click opens the
            // trainings link in an external browser and records the tap.
            binding.emptyStateActionBtn.visibility = if (isProfileIncomplete) View.VISIBLE else View.GONE

            binding.emptyStateActionBtn.setOnClickListener {
                WebUtils.openExternalBrowser(requireContext(), getString(R.string.exploratory_trainings_link))
                viewModel.trackGoToCoursesTap()
            }

            gravity = Gravity.CENTER_VERTICAL
        }

        // Fresh layout params are built on every call, replacing whatever the scrolling container
        // had, so only gravity changes between the two states.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = gravity

        binding.scrollingContainer.layoutParams = params
        binding.emptyStateView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showInvitationActionNotification(actionType: InvitationActionType) {
        // The when covers all four action types, including QUIT, which this fragment never
        // triggers itself.
        val messageStringRes = when (actionType) {
            InvitationActionType.ACCEPT -> R.string.invitation_successfully_accepted_message
            InvitationActionType.REJECT -> R.string.invitation_successfully_rejected_message
            InvitationActionType.NO_SEATS -> R.string.no_seats_available_message
            InvitationActionType.QUIT -> R.string.invitation_successfully_quit_message
        }
        // NO_SEATS is shown on orange, and every other action on green.
        val backgroundResId = if (actionType == InvitationActionType.NO_SEATS) {
            R.color.Orange
        } else {
            R.color.Green
        }
        binding.notificationContainer.displayNotification(
            message = messageStringRes,
            bgColor = backgroundResId,
            duration = Constants.MESSAGE_DURATION
        )
    }
}
