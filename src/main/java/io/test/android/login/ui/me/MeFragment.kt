/*
 * Shows the signed-in user's profile: balance, quality, reliability, name and avatar, plus a
 * community section and an invite entry that appear only when the referral permission allows.
 * initUI asks the view model to load both the profile and the permissions, and
 * subscribeToViewModel redraws the screen whenever either LiveData emits. If the host activity
 * implements MeDetailsListener, it is told to show its logout control while this screen is resumed
 * and to hide it when the screen pauses.
 */
package io.test.android.login.ui.me

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.api.response.MeResponse
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.databinding.FragmentMeBinding
import io.test.android.util.extension.showIf

class MeFragment : ViewBindingFragment<MeViewModel>(
    R.layout.fragment_me,
    MeViewModel::class
) {

    interface MeDetailsListener {
        fun onToggleLogoutDisplay(show: Boolean)
    }

    private val binding by viewBinding(FragmentMeBinding::bind)

    private var detailsListener: MeDetailsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the host does not implement the interface,
        // so the later calls are skipped.
        detailsListener = context as? MeDetailsListener
    }

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.getMeInfo()
        viewModel.getMePermission()

        binding.inviteContainer.setOnClickListener {
            viewModel.trackInviteFriendTap()
            findNavController().navigate(R.id.action_meFragment_to_inviteFragment)
        }
    }

    override fun subscribeToViewModel(viewModel: MeViewModel) {
        viewModel.meResponse.observe(viewLifecycleOwner) { meInfo ->
            meInfo?.let { drawInformation(it) }
        }

        viewModel.mePermission.observe(viewLifecycleOwner) { mePermission ->
            binding.community.showIf(mePermission?.testPermission?.referralChecker?.allowed)
            binding.inviteContainer.showIf(mePermission?.testPermission?.referralChecker?.allowed)
        }
    }

    override fun onResume() {
        super.onResume()
        detailsListener?.onToggleLogoutDisplay(true)
    }

    override fun onPause() {
        // The host is notified before super.onPause so its logout control is hidden as this screen
        // starts to leave.
        detailsListener?.onToggleLogoutDisplay(false)
        super.onPause()
    }

    override fun onDetach() {
        detailsListener = null
        super.onDetach()
    }

    private fun drawInformation(meInfo: MeResponse) {
        // A missing balance falls back to 0.00 and is formatted through the string resource.
        binding.balanceValue.text = getString(R.string.label_euro_with_amount, meInfo.balance ?: 0.00)
        binding.qualityValue.text = meInfo.quality?.toString() ?: 0.toString()
        binding.reliabilityValue.text = meInfo.reliability?.toString() ?: 0.toString()
        binding.userName .text= meInfo.screenName
        // An empty avatar URL becomes null, so Picasso shows the placeholder instead of failing on
        // an empty path.
        Picasso.get().load(meInfo.avatar?.ifEmpty { null })
            .placeholder(R.drawable.ic_profile)
            .into(binding.userAvatar)
    }
}
