/*
 * Shows a list of bugs in a RecyclerView and keeps it in step with edits made elsewhere. The
 * adapter owns the bugs list, and every change method edits it and then sends the matching notify
 * call so only the affected rows redraw. The inner view holder inflates each row, fills it from
 * one Bug and passes taps to onClickListener with that bug.
 */
package io.test.android.testcycles.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import io.test.android.data.model.Bug
import io.test.android.data.model.BugReport
import io.test.android.getSeverityIcon
import io.test.android.util.DateTimeHelper
import io.test.android.util.extension.getDrawableWithName

/**
 * bugs is the list read by getItemCount and onBindViewHolder. addBugs replaces it with a new list,
 * so a reference to the list first passed in can stop matching what is shown.
 */
class BugListAdapter(
    var bugs: MutableList<Bug>,
    val context: Context,
    val onClickListener: (bug: Bug) -> Unit
    ) : RecyclerView.Adapter<BugListAdapter.BugListViewHolder>(){


    override fun getItemCount(): Int {
        return bugs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BugListViewHolder {
        LayoutInflater.from(context).apply {
            return BugListViewHolder(this, parent)
        }
    }

    override fun onBindViewHolder(holder: BugListViewHolder, position: Int) {
        holder.bind(bugs[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearBugs() {
        // Every row is gone, so the whole list is redrawn rather than a range.
        bugs.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addBugs(list: List<Bug>) {
        // Empty input returns early so no zero-length insert is sent.
        if (list.isEmpty()) return
        val startIndex = bugs.size
        // New items go after the existing ones, and the first bug for each id is kept, so rows
        // already shown stay where they are. For example, ids [1,2] plus input [2,3] give [1,2,3],
        // and one row at index 2 is reported inserted; input [1,2] adds zero rows.
        bugs = (bugs + list).distinctBy {
            it.id
        }.toMutableList()
        notifyItemRangeInserted(startIndex, bugs.size - startIndex)
    }

    /**
     * Only the first bug with a matching id is removed; an unknown id changes nothing.
     */
    fun removeBugWithId(bugId: Int) {
        var bugIdx = -1
        for (i in bugs.indices) {
            if(bugs[i].id != null && bugs[i].id == bugId) {
                bugIdx = i
                break
            }
        }
        if(bugIdx >= 0) {
            bugs.removeAt(bugIdx)
            notifyItemRemoved(bugIdx)
        }
    }

    /**
     * Replaces the first row whose id equals the report's with a Bug built from it and redraws
     * only that row. When no row matches, the list is left as it is.
     */
    fun updateBugWithId(bugDetails: BugReport) {
        var bugIdx = -1
        for (i in bugs.indices) {
            if(bugs[i].id == bugDetails.id) {
                bugIdx = i
                break
            }
        }
        if(bugIdx >= 0) {
            bugs[bugIdx] = Bug(bugDetails)
            notifyItemChanged(bugIdx)
        }
    }

    inner class BugListViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                io.test.android.R.layout.list_item_bug,
                parent,
                false
            )
        ){

        private val title: TextView? = itemView.findViewById<TextView>(R.id.title)
        private val bugId: TextView? = itemView.findViewById<TextView>(io.test.android.R.id.bug_id)
        private val timePassed: TextView? = itemView.findViewById<TextView>(io.test.android.R.id.time_past)
        private val descriptionSecondary: TextView? = itemView.findViewById<TextView>(io.test.android.R.id.description_secondary)
        private val icon: AppCompatImageView? = itemView.findViewById<AppCompatImageView>(R.id.icon)

        fun bind(bug: Bug) {
            // The listener is set again on every bind, so a recycled row reports the bug it now
            // shows.
            itemView.setOnClickListener{
                onClickListener.invoke(bug)
            }
            title?.text = bug.title
            bugId?.text = "#" + bug.id?.toString()
            val timePassedText = DateTimeHelper.calculateTimePassedWithMonths(
                DateTimeHelper.toTimeMillis(bug.createdAt),
                context
            )
            timePassed?.text = timePassedText
            descriptionSecondary?.text = bug.status + " | " + bug.feature?.title
            setIcon(bug)
        }

        private fun setIcon(bug: Bug) {
            // getSeverityIcon gives a pair: first names the drawable after the "ic_" prefix, and
            // second is a colour string for Color.parseColor, which throws if the string cannot be
            // parsed.
            getSeverityIcon(bug.severity).apply {
                icon?.imageTintList = ColorStateList.valueOf(Color.parseColor(this.second))
                icon?.setImageDrawable(getDrawableWithName(context, "ic_" + this.first))
            }
        }
    }
}
