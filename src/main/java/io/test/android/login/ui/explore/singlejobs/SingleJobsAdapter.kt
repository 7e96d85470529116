/*
 * Shows a list of SingleJob rows in a RecyclerView and reports a tap on a row to the
 * JobItemActionListener passed in at construction. The adapter keeps its own list, which
 * setSingleJobs replaces as a whole. onBindViewHolder hands each item to SingleJobsViewHolder.bind
 * to fill the row's views. The row's click handler reads the adapter list again at the holder's
 * current position instead of using the job it was bound with.
 */
package io.test.android.login.ui.explore.singlejobs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.SingleJob
import io.test.android.data.model.SingleJobInvitationType
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.setOnClickListenerWithDebounce

class SingleJobsAdapter(
    private val itemActionListener: JobItemActionListener
) : RecyclerView.Adapter<SingleJobsAdapter.SingleJobsViewHolder>() {

    /**
     * Implemented by the screen hosting the list; receives the job's taskId as invitationId.
     */
    interface JobItemActionListener {
        fun onJobItemClick(invitationId: String, invitationType: SingleJobInvitationType, jobTitle: String)
    }

    /**
     * Owned by the adapter and changed only through setSingleJobs, so later edits to the caller's
     * list do not reach the rows.
     */
    private var singleJobs: MutableList<SingleJob> = mutableListOf()

    inner class SingleJobsViewHolder(singleJobsView: View): RecyclerView.ViewHolder(singleJobsView) {
        private val context: Context = singleJobsView.context
        private val jobRootView = singleJobsView.findViewById<View>(R.id.jobRootView)
        private val jobIcon = singleJobsView.findViewById<ImageView>(R.id.jobIcon)
        private val jobNameTv = singleJobsView.findViewById<TextView>(R.id.jobNameTv)
        private val jobTitleTv = singleJobsView.findViewById<TextView>(R.id.jobTitleTv)
        private val jobSubtitleTv = singleJobsView.findViewById<TextView>(R.id.jobSubtitleTv)

        fun bind(job: SingleJob) {
            jobRootView.setOnClickListenerWithDebounce {
                // Reads the item at click time, so a click after the list changed acts on the row
                // now shown; NO_POSITION (-1) or a stale index gives null and the click is
                // dropped.
                val item = singleJobs.getOrNull(bindingAdapterPosition) ?: return@setOnClickListenerWithDebounce
                // Jobs with no invitation type show normally but their clicks are ignored.
                if (item.invitationType != null) {
                    itemActionListener.onJobItemClick(item.taskId, item.invitationType, item.title)
                }
            }
            jobIcon.setImageDrawable(context.getDrawableWithName(job.iconName))
            jobNameTv.text = job.jobName
            jobTitleTv.text = job.title
            jobSubtitleTv.text = job.subtitle
        }
    }

    override fun getItemCount(): Int {
        return singleJobs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleJobsViewHolder {
        return SingleJobsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_single_job,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SingleJobsViewHolder, position: Int) {
        holder.bind(singleJobs[position])
    }

    /**
     * Copies the new items and redraws every row; an empty list leaves the adapter empty.
     */
    fun setSingleJobs(singleJobItems: List<SingleJob>) {
        singleJobs.clear()
        if (singleJobItems.isNotEmpty()) {
            singleJobs.addAll(singleJobItems)
        }
        notifyDataSetChanged()
    }
}
