/*
 * Shows a tester's referral figures and invitation link, and lets the user copy or share that
 * link. The view model starts loading the referral data when it is created; subscribeToViewModel
 * observes it and fills four text views, including the link text that the copy and share handlers
 * later read back from the view. Each handler records an analytics event first. The back button is
 * shown while the screen is started and hidden on stop.
 */
package io.test.android.login.ui.me

import android.os.Bundle
import io.test.android.R
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.data.Constants
import io.test.android.databinding.FragmentInviteFriendBinding
import io.test.android.displayNotification
import io.test.android.util.extension.copyTextToClipBoard
import io.test.android.util.extension.shareLink

class InviteFriendFragment : ViewBindingFragment<InviteFriendsViewModel>(R.layout.fragment_invite_friend, InviteFriendsViewModel::class) {

    private val binding by viewBinding(FragmentInviteFriendBinding::bind)

    override fun initUI(savedInstanceState: Bundle?) {
        showBackButton()
        binding.inviteLink.setOnClickListener {
            // copy link
            viewModel.trackReferralLinkCopied()
            // The confirmation appears even when activity is null and nothing gets copied.
            showInvitationAcceptNotification()
            activity?.let { ctx ->
                copyTextToClipBoard(ctx, binding.inviteLink.text.toString(), linkLabel)
            }
        }
        setOnShareLinkClickListener()
    }

    override fun subscribeToViewModel(viewModel: InviteFriendsViewModel) {
        setEarnedMoney()
    }

    /**
     * Hidden on stop so the back button does not stay on other screens; onStart shows it again.
     */
    override fun onStart() {
        super.onStart()
        showBackButton()
    }

    override fun onStop() {
        super.onStop()
        hideBackButton()
    }

    private fun setOnShareLinkClickListener() {
        binding.shareLink.setOnClickListener {
            viewModel.trackReferralLinkShared()
            context?.let { ctx ->
                shareLink(ctx, binding.inviteLink.text.toString())
            }
        }
    }

    private fun setEarnedMoney() {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, and a recreated
        // view receives the latest stored value as soon as it observes again.
        viewModel.referals.observe(viewLifecycleOwner) { response ->
            binding.moneyEarnedValue.text = getString(R.string.label_euro_with_amount, response.money_earned)
            binding.signedUpValue.text = response.testers_signed_up.toString()
            binding.metRequirementsValue.text = response.testers_met_condition.toString()
            // The copy and share handlers read the link from this view, so before the first
            // response arrives they use whatever text the view already holds.
            binding.inviteLink.text = response.invitation_link
        }
    }

    private fun showInvitationAcceptNotification() {
        val notificationContainer = binding.notificationContainer
        notificationContainer.displayNotification(R.string.me_invite_copy, bgColor = R.color.Green, duration = Constants.MESSAGE_DURATION)
    }

    companion object {
        /**
         * Label passed along with the copied link text.
         */
        const val linkLabel = "LINK_LABEL"
    }

}
