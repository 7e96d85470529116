/*
 * Supplies rows for accepted test invitations to a RecyclerView from a list the adapter owns.
 * setTesterInvitations replaces the whole list and redraws every row. removeInvitation drops one
 * row by id, with an item-removed animation. Each holder looks up its views once, and bind fills
 * them from the invitation's test cycle. It also loads the logo from a URL or shows a gray
 * category icon, and sets the progress bar from the cycle's start and end.
 */
package io.test.android.login.ui.dashboard

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.data.model.TestCycle
import io.test.android.data.model.TesterInvitation
import io.test.android.util.TestInvitationUtils
import io.test.android.util.extension.getDrawableWithName
import android.widget.ProgressBar

class AcceptedTestInvitationsAdapter(
    private val itemActionListener: InvitationItemListener? = null
) : RecyclerView.Adapter<AcceptedTestInvitationsAdapter.InvitationsViewHolder>() {

    /**
     * Holds its own copy of the elements, so later changes to the caller's list do not appear
     * until setTesterInvitations runs again.
     */
    private val invitations: MutableList<TesterInvitation> = mutableListOf()

    override fun getItemCount(): Int {
        return invitations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationsViewHolder {
        val invitationView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.list_item_view_accepted_test,
                parent,
                false
            )
        return InvitationsViewHolder(invitationView)
    }

    override fun onBindViewHolder(holder: InvitationsViewHolder, position: Int) {
        val invitation = invitations[position]
        holder.bind(invitation)
    }

    fun setTesterInvitations(testerInvitations: List<TesterInvitation>) {
        invitations.clear()
        // An empty input just leaves the cleared list, which is redrawn as zero rows.
        if (testerInvitations.isNotEmpty()) {
            invitations.addAll(testerInvitations)
        }
        notifyDataSetChanged()
    }

    fun removeInvitation(invitationId: String) {
        // Ids are compared as strings, so id 42 matches "42". Only the first match is removed, and
        // an unknown id does nothing.
        val index = invitations.indexOfFirst { invitationId == it.id.toString() }
        if (index >= 0) {
            invitations.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class InvitationsViewHolder(invitationView: View) :
        RecyclerView.ViewHolder(invitationView) {

        private val context = invitationView.context
        private val rootView = invitationView.findViewById<View>(R.id.itemRootView)

        private val logoView = invitationView.findViewById<AppCompatImageView>(R.id.companyLogo)
        private val timerTv = invitationView.findViewById<AppCompatTextView>(R.id.taskTimerTv)

        private val companyNameTv =
            invitationView.findViewById<AppCompatTextView>(R.id.companyNameTv)
        private val titleTv = invitationView.findViewById<AppCompatTextView>(R.id.testTitleTv)
        private val subTitleTv = invitationView.findViewById<AppCompatTextView>(R.id.subTitleTv)

        private val remainingTimeView =
            invitationView.findViewById<ProgressBar>(R.id.remainingTimeProgress)

        fun bind(invitation: TesterInvitation) {
            // Null ids reach the listener as empty strings, and no listener means clicks do
            // nothing.
            rootView.setOnClickListener {
                itemActionListener?.onInvitationClick(
                    invitation.id?.toString().orEmpty(),
                    invitation.testCycle?.id?.toString().orEmpty()
                )
            }

            // Hidden on every bind, so a recycled row never keeps a visible timer.
            timerTv.visibility = View.GONE

            companyNameTv.text = invitation.testCycle?.companyName
            // An id of 12 and a title of Login give "#12: Login".
            titleTv.text = "#${invitation.testCycle?.id ?: ""}: ${invitation.testCycle?.title}"
            subTitleTv.text = TestInvitationUtils.getTestState(
                invitation.testCycle?.testingType,
                invitation.testCycle?.endAt
            )

            displayLogo(invitation)
            setProgress(invitation)
        }

        private fun displayLogo(invitation: TesterInvitation) {
            val logo = invitation.testCycle?.logo
            if (logo.isNullOrEmpty()) {
                // Cancels a pending load into this recycled view, so an earlier row's logo cannot
                // arrive later and replace the icon.
                Picasso.get().cancelRequest(logoView)
                logoView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.Gray)
                )
                logoView.setImageDrawable(
                    context.getDrawableWithName(
                        invitation.testCycle?.categoryIconName
                    )
                )
            } else {
                // Clears the gray tint set by the fallback branch, so remote logos show in their
                // own colors.
                logoView.imageTintList = null
                Picasso.get()
                    .load(logo)
                    .into(logoView)
            }
        }

        private fun setProgress(invitation: TesterInvitation) {
            remainingTimeView.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.colorPrimaryBlue)
            )

            val testProgress = TestInvitationUtils.getTestProgress(
                invitation.testCycle?.startAt,
                invitation.testCycle?.endAt
            )

            // The first value of the pair is the bar's maximum and the second its current fill.
            remainingTimeView.max = testProgress.first
            remainingTimeView.progress = testProgress.second
        }
    }
}
