/*
 * Binds dashboard comments to RecyclerView rows and sends row taps to the CommentItemListener
 * given at construction. setComments replaces the whole list. onBindViewHolder then hands each
 * item to its holder, which fills the icon, title, text, product name and timer and sets the click
 * handler.
 */
package io.test.android.login.ui.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.test.android.data.model.DashboardComment
import io.test.android.databinding.ListItemViewDashboardCommentBinding
import io.test.android.util.extension.showIf

/**
 * Rows of the dashboard's bugs with new comments (list_item_view_dashboard_comment); a tap passes the
 * bug, its test cycle and the comment status to the listener.
 */
class DashboardCommentsAdapter(
    private val itemActionListener: CommentItemListener
) : RecyclerView.Adapter<DashboardCommentsAdapter.CommentViewHolder>() {

    /**
     * Private and changed only in setComments, so the item count and positions match the list last
     * passed in.
     */
    private val comments: MutableList<DashboardComment> = mutableListOf()

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
        ListItemViewDashboardCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    fun setComments(dashboardComments: List<DashboardComment>) {
        comments.clear()
        comments.addAll(dashboardComments)
        // The whole list is redrawn with no diff, so every visible row binds again.
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(private val binding: ListItemViewDashboardCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: DashboardComment) = with(binding) {
            // The listener is set again on every bind, so a recycled row reports the comment it
            // now shows and not the one it showed before.
            itemRootView.setOnClickListener {
                itemActionListener.onCommentClick(comment.bugId, comment.testCycleId, comment.type.status)
            }
            commentIcon.setImageResource(comment.type.icon)
            commentTitleTv.text = comment.type.displayName
            contentTv.text = comment.commentDetails
            productNameTv.text = comment.productDisplayName
            commentTimer.text = comment.remainingTime
            // The timer text is still set, but the timer is hidden once remainingTimeInSeconds is
            // 0 or below.
            commentTimer.showIf(comment.remainingTimeInSeconds > 0)
        }
    }
}
