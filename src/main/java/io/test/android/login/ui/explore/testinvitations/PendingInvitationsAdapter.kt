/*
 * Shows pending test invitations as cards in a RecyclerView and sends the user's accept, reject
 * and open actions to an outside listener. The adapter keeps its own list, which setInvitations
 * replaces and removeInvitation trims. Swipe callbacks from the caller and button taps inside each
 * card both read that list by position at the moment of the action. The adapter never changes the
 * list when an action fires, so the caller must follow up with removeInvitation or
 * updateInvitation to change what is shown.
 */
package io.test.android.login.ui.explore.testinvitations

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import io.test.android.R
import io.test.android.api.response.PendingTestInvitation
import io.test.android.data.model.RequestedDevice
import io.test.android.util.TestInvitationUtils
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.setOnClickListenerWithDebounce

class PendingInvitationsAdapter(
    private val itemActionListener: InvitationItemActionListener
) : RecyclerView.Adapter<PendingInvitationsAdapter.InvitationsViewHolder>() {

    /**
     * Row positions index into this list, and click handlers read it at click time, so it must
     * stay in step with every notify call made on the adapter.
     */
    private var invitations: MutableList<PendingTestInvitation> = mutableListOf()

    override fun getItemCount(): Int {
        return invitations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_test_invitation, parent, false)
        return InvitationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvitationsViewHolder, position: Int) {
        holder.bind(invitations[position])
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show. Empty input just leaves the list cleared. notifyDataSetChanged rebinds every row
     * without item animations.
     */
    fun setInvitations(pendingInvitations: List<PendingTestInvitation>) {
        invitations.clear()
        if (pendingInvitations.isNotEmpty()) {
            invitations.addAll(pendingInvitations)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first entry with a matching id is removed, and an unknown id does nothing.
     * notifyItemRemoved lets the RecyclerView animate the row out and shift the positions after it
     * down by one.
     */
    fun removeInvitation(invitationId: String) {
        val position = invitations.indexOfFirst { it.id == invitationId }
        if (position >= 0) {
            invitations.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Nothing is replaced here: the row is rebound from the object already stored at that
     * position.
     */
    fun updateInvitation(invitationId: String) {
        val position = invitations.indexOfFirst { it.id == invitationId }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * The range check rejects -1 and anything past the end; for an empty list the range 0..-1 is
     * empty, so it returns false. With 3 items only positions 0 to 2 reach the listener. A true
     * result only means the listener was called, because the item stays in the list.
     */
    fun swipeLeft(position: Int): Boolean {
        return if (position in 0..(invitations.size - 1)) {
            itemActionListener.onInvitationReject(invitations[position], true)
            true
        } else {
            false
        }
    }

    /**
     * Mirrors swipeLeft but reports an accept, with bySwipe set to true.
     */
    fun swipeRight(position: Int): Boolean {
        return if (position in 0..(invitations.size - 1)) {
            itemActionListener.onInvitationAccept(invitations[position], true)
            true
        } else {
            false
        }
    }

    /**
     * Declared inner so the click handlers can read the adapter's current list and listener.
     */
    inner class InvitationsViewHolder(invitationView: View) : RecyclerView.ViewHolder(
        invitationView
    ) {

        private val context: Context
        private val invitationRootView: View
        private val coverageTv: TextView
        private val pricingTv: TextView
        private val remainingTimeProgress: ProgressBar
        private val companyLogo: ImageView

        private val companyNameTv: TextView
        private val testNameTv: TextView
        private val teamLeaderTv: TextView

        private val deviceIcon: ImageView
        private val deviceNameTv: TextView
        private val deviceMatcherTv: TextView

        private val bugCountTv: TextView
        private val userStoryTv: TextView

        private val acceptInvitation: Button
        private val rejectInvitation: ImageButton

        /**
         * Looks up each child view once per holder, so later binds do not search the layout again.
         */
        init {
            context = invitationView.context
            invitationRootView = invitationView.findViewById(R.id.invitationRootView)
            coverageTv = invitationView.findViewById(R.id.coverageTv)
            pricingTv = invitationView.findViewById(R.id.pricingTv)
            remainingTimeProgress = invitationView.findViewById(R.id.remainingTimeProgress)
            companyLogo = invitationView.findViewById(R.id.companyLogo)
            companyNameTv = invitationView.findViewById(R.id.companyNameTv)
            testNameTv = invitationView.findViewById(R.id.testNameTv)
            teamLeaderTv = invitationView.findViewById(R.id.teamLeaderTv)
            deviceIcon = invitationView.findViewById(R.id.deviceIcon)
            deviceNameTv = invitationView.findViewById(R.id.deviceNameTv)
            deviceMatcherTv = invitationView.findViewById(R.id.deviceMatcherTv)
            bugCountTv = invitationView.findViewById(R.id.bugCountTv)
            userStoryTv = invitationView.findViewById(R.id.userStoryTv)
            acceptInvitation = invitationView.findViewById(R.id.acceptInvitation)
            rejectInvitation = invitationView.findViewById(R.id.rejectInvitation)
        }

        fun bind(invitation: PendingTestInvitation) {
            // Handlers are replaced on every bind. They look the item up by bindingAdapterPosition
            // instead of capturing the bound invitation, so a shifted row acts on its current
            // item. A negative position means the row is no longer bound, and then the tap is
            // ignored. A missing test cycle id is sent as an empty string.
            invitationRootView.setOnClickListenerWithDebounce {
                if (bindingAdapterPosition >= 0) {
                    val clickedInvitation = invitations[bindingAdapterPosition]
                    itemActionListener.onInvitationClick(
                        clickedInvitation.id,
                        clickedInvitation.testCycle?.id ?: ""
                    )
                }
            }
            coverageTv.text = TestInvitationUtils.getTestState(
                invitation.testCycle?.testingType,
                invitation.testCycle?.endAt
            )
            pricingTv.text = invitation.testCycle?.testerPricing ?: ""

            val color: Int = ContextCompat.getColor(context, R.color.colorPrimaryBlue)
            remainingTimeProgress.progressTintList = ColorStateList.valueOf(color)
            // The first value of the pair becomes the bar's max and the second its progress.
            val testProgress: Pair<Int, Int> = TestInvitationUtils.getTestProgress(
                invitation.testCycle?.startAt,
                invitation.testCycle?.endAt
            )
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 10, a new progress of 50 would otherwise be cut to 10.
            remainingTimeProgress.max =  testProgress.first
            remainingTimeProgress.progress = testProgress.second

            // A missing test cycle sets null here, which leaves these labels empty.
            companyNameTv.text = invitation.testCycle?.companyName
            testNameTv.text = invitation.testCycle?.title
            teamLeaderTv.text = invitation.testCycle?.teamLeaderName
            // A missing counters object counts as zero submitted bugs.
            val bugSubmittedCount: Int = invitation.counters?.bugs ?: 0
            bugCountTv.text = context.getString(R.string.submitted_bugs_count, bugSubmittedCount)
            // A null flag counts as false. GONE also removes the label's space from the layout.
            val shouldDisplayUserStory: Boolean =
                invitation.testCycle?.userStoriesAllowed ?: false
            userStoryTv.visibility = if (shouldDisplayUserStory) View.VISIBLE else View.GONE
            displayLogo(
                invitation.testCycle?.logo,
                invitation.testCycle?.categoryIconName
            )
            // A null device list is handled like an empty one, which clears the device icon and
            // name.
            displayDeviceData(invitation.requestedDevices ?: emptyList())

            // bySwipe is false here, so the listener can tell a button tap from a swipe.
            acceptInvitation.setOnClickListenerWithDebounce {
                if (bindingAdapterPosition >= 0) {
                    itemActionListener.onInvitationAccept(invitations[bindingAdapterPosition], false)
                }
            }
            rejectInvitation.setOnClickListenerWithDebounce {
                if (bindingAdapterPosition >= 0) {
                    itemActionListener.onInvitationReject(invitations[bindingAdapterPosition], false)
                }
            }
        }

        /**
         * Holders are recycled, so each branch undoes the other's state. Canceling the Picasso
         * request keeps a slow logo load from an earlier bind from replacing the category icon.
         * Clearing the tint lets a company logo keep its own colors. An empty URL is treated like
         * a null one.
         */
        private fun displayLogo(logoUrl: String?, categoryIconName: String?) {
            if (logoUrl.isNullOrEmpty()) { //category icon
                Picasso.get().cancelRequest(companyLogo)
                val color: Int = ContextCompat.getColor(context, R.color.Gray)
                companyLogo.imageTintList = ColorStateList.valueOf(color)
                companyLogo.setImageDrawable(context.getDrawableWithName(categoryIconName))
            } else { //company logo
                companyLogo.imageTintList = null
                Picasso.get().load(logoUrl).into(companyLogo)
            }
        }

        private fun displayDeviceData(devices: List<RequestedDevice>) {
            val devicesCount: Int = devices.size
            // With more than one device, one generic icon and label stand in for all of them. An
            // empty list clears the icon and name.
            if (devicesCount > 1) {
                val resId: Int = R.drawable.ic_devices_xl
                deviceIcon.setImageResource(resId)
                deviceNameTv.setText(R.string.multiple_devices_available)
            } else if (devices.isNotEmpty()) {
                val device: RequestedDevice = devices[0]
                // The drawable name joins the category key and the operating system key; a null
                // key becomes the text "null" in the name.
                deviceIcon.setImageDrawable(context.getDrawableWithName("ic_devices_" + device.requirement?.category?.key + "_" + device.requirement?.operatingSystem?.key))
                // Each part is added only when it is not blank. Category "Phone", system "Android"
                // and minimum "10" give "Phone - Android 10 and higher".
                val requiredDeviceAsString= StringBuilder()
                if (!device.requirement?.category?.name.isNullOrBlank()) {
                    requiredDeviceAsString.append(device.requirement?.category?.name)
                    requiredDeviceAsString.append(" - ")
                }
                if (!device.requirement?.operatingSystem?.name.isNullOrBlank()) {
                    requiredDeviceAsString.append(device.requirement?.operatingSystem?.name)
                    requiredDeviceAsString.append(" ")
                }
                if (!device.requirement?.minOperatingSystem?.name.isNullOrBlank()) {
                    requiredDeviceAsString.append(device.requirement?.minOperatingSystem?.name)
                    requiredDeviceAsString.append(" and higher")
                }
                deviceNameTv.text = requiredDeviceAsString.toString()
            } else {
                // Needed because a recycled holder may still show the previous row's device.
                deviceIcon.setImageDrawable(null)
                deviceNameTv.text = ""
            }
        }
    }

    /**
     * Accept and reject receive the whole invitation plus whether a swipe caused the action. A
     * click sends only the ids, and the test cycle id may be empty.
     */
    interface InvitationItemActionListener {
        fun onInvitationAccept(invitation: PendingTestInvitation, bySwipe: Boolean)
        fun onInvitationReject(invitation: PendingTestInvitation, bySwipe: Boolean)
        fun onInvitationClick(invitationId: String, testCycleId: String)
    }
}
