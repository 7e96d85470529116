/*
 * Lists tester invitations, filling each row from its test cycle: the title with the cycle id, the
 * testing state, the company, a date-based progress bar, and a logo or a category icon. A row
 * click hands that row's invitation to the caller's clickListener. updateActiveStatus marks one
 * invitation as active, and only a row whose id matches it shows the status label. The list
 * changes through clear, remove-by-id and append methods, and each one sends the matching
 * RecyclerView notification.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.data.model.TesterInvitation
import io.test.android.util.TestInvitationUtils
import io.test.android.util.extension.getDrawableWithName

class TesterInvitationsAdapter(
        val invitations: ArrayList<TesterInvitation>,
        val context: Context,
        val clickListener: (TesterInvitation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared with each invitation's id on bind. It changes only through updateActiveStatus,
     * which then redraws every row.
     */
    private var activeInvitationId: Int? = null

    var isLoading = false

    override fun getItemCount() = invitations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.list_item_inivtation,
                parent,
                false)
        return TesterInvitationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val invitation = invitations[position]
        // The listener is set again on every bind, so a recycled row reports its current
        // invitation and not the one it showed before.
        holder.itemView.setOnClickListener { clickListener.invoke(invitation) }

        // For a cycle with id 7 and title "Checkout", the row reads "#7: Checkout".
        holder.itemView.findViewById<TextView>(R.id.title).text =
                "#${invitation.testCycle?.id ?: ""}: ${invitation.testCycle?.title}"
        holder.itemView.findViewById<TextView>(R.id.type).text =
                TestInvitationUtils.getTestState(invitation.testCycle?.testingType, invitation.testCycle?.endAt)
        holder.itemView.findViewById<TextView>(R.id.customer).text = invitation.testCycle?.companyName


        if (activeInvitationId == invitation.id) {
            holder.itemView.findViewById<TextView>(R.id.status).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.status).visibility = View.GONE
        }

        holder.displayLogo(invitation)
        holder.setProgress(invitation)
    }

    fun clearInvitations() {
        invitations.clear()
        notifyDataSetChanged()
    }

    fun removeInvitation(invitationId: String) {
        // Ids are matched by their string form, so "42" removes the invitation with id 42. Only
        // the first match is removed, and an unknown id changes nothing.
        val index = invitations.indexOfFirst { "${it.id}" == invitationId }
        if (index >= 0) {
            invitations.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateActiveStatus(activeInvitationId: Int?) {
        this.activeInvitationId = activeInvitationId
        notifyDataSetChanged()
    }

    /**
     * An empty batch returns without a redraw; otherwise the new items are appended after the
     * current ones.
     */
    fun addTesterInvitations(testerInvitations: List<TesterInvitation>) {
        if (testerInvitations.isNotEmpty()) {
            invitations.addAll(testerInvitations)
            notifyDataSetChanged()
        }
    }

    /**
     * Written as ViewHolder extensions inside the adapter so that they can reach both the row's
     * itemView and the adapter's context.
     */
    private fun RecyclerView.ViewHolder.setProgress(invitation: TesterInvitation) {
        itemView.findViewById<ProgressBar>(R.id.progress).progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryBlue))

        // The pair is used as (max, current), so a pair of 10 and 4 fills the bar to 40 percent.
        val progress = TestInvitationUtils.getTestProgress(invitation.testCycle?.startAt, invitation.testCycle?.endAt)
        itemView.findViewById<ProgressBar>(R.id.progress).max = progress.first
        itemView.findViewById<ProgressBar>(R.id.progress).progress = progress.second
    }

    private fun RecyclerView.ViewHolder.displayLogo(invitation: TesterInvitation) {
        val companyLogoUrl = invitation.testCycle?.logo
        if (companyLogoUrl.isNullOrEmpty()) {
            itemView.findViewById<AppCompatImageView>(R.id.icon).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.Gray))

            // Cancelling first stops an earlier Picasso load, started when this recycled row
            // showed another invitation, from later replacing the category icon.
            Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.icon))
            itemView.findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(context.getDrawableWithName(invitation.testCycle?.categoryIconName))
        } else {
            // The tint is cleared so the logo keeps its own colors. centerInside with the 120 by
            // 120 resize fits the logo inside that box without cropping.
            itemView.findViewById<AppCompatImageView>(R.id.icon).imageTintList = null

            Picasso.get()
                    .load(companyLogoUrl)
                    .resize(120, 120)
                    .centerInside()
                    .into(itemView.findViewById<ImageView>(R.id.icon))
        }
    }
}
