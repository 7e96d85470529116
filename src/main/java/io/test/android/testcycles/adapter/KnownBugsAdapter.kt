/*
 * Lists bug reports as clickable rows showing the title, a '#' id, the time elapsed since
 * creation, the feature title and a tinted severity icon. The list can be cleared, or extended
 * with addBugs, which drops reports whose id is already shown. Inflation, time formatting and
 * drawable lookup all use the constructor context rather than the parent's.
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
import io.test.android.data.model.BugReport
import io.test.android.getSeverityIcon
import io.test.android.util.DateTimeHelper
import io.test.android.util.extension.getDrawableWithName

/**
 * After the first non-empty addBugs, bugs points to a new list, so the list passed to the
 * constructor is no longer read or changed.
 */
class KnownBugsAdapter(var bugs: MutableList<BugReport>, val context: Context, val onClickListener: (BugReport) -> Unit) :
    RecyclerView.Adapter<KnownBugsAdapter.KnownBugsViewHolder>() {

    override fun getItemCount(): Int {
        return bugs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnownBugsViewHolder {
        val inflater = LayoutInflater.from(context)
        return KnownBugsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: KnownBugsViewHolder, position: Int) {
        holder.bind(bugs[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearBugs() {
        // Empties the current list object in place. Before any addBugs, that is the caller's own
        // list.
        bugs.clear()
        notifyDataSetChanged()
    }

    fun addBugs(list: List<BugReport>) {
        if(list.isEmpty()) {
            return
        }
        // Existing rows keep their positions and only the tail is reported as inserted. For
        // example, ids [1,2] plus incoming [2,3,3] become [1,2,3], and notifyItemRangeInserted(2,
        // 1) is called.
        val start = bugs.size
        val combinedList = ArrayList<BugReport>()
        combinedList.addAll(bugs)
        combinedList.addAll(list)
        // Keep only the first bug for each id
        val uniqueIdSet = HashSet<Int?>()
        val uniqueObjects = ArrayList<BugReport>()
        combinedList.forEach {
            if(uniqueIdSet.add(it.id)) {
                uniqueObjects.add(it)
            }
        }
        bugs = uniqueObjects.toMutableList()
        notifyItemRangeInserted(start, bugs.size - start)
    }

    inner class KnownBugsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(io.test.android.R.layout.list_item_bug, parent, false)) {

        /**
         * The title and icon ids come from the imported androidx.media R class, and the others
         * from the app's R. Safe calls skip any view that is not found.
         */
        private val title: TextView? = itemView.findViewById(R.id.title)
        private val bugId: TextView? = itemView.findViewById(io.test.android.R.id.bug_id)
        private val timePassed: TextView? = itemView.findViewById(io.test.android.R.id.time_past)
        private val descriptionSecondary: TextView? = itemView.findViewById(io.test.android.R.id.description_secondary)
        private val icon: AppCompatImageView? = itemView.findViewById(R.id.icon)


        fun bind(bug: BugReport) {
            itemView.setOnClickListener {
                onClickListener.invoke(bug)
            }
            title?.text = bug.title
            bugId?.text = "#${bug.id}"
            // createdAt is turned into milliseconds and then formatted as elapsed time using the
            // adapter's context.
            val timePast = DateTimeHelper.calculateTimePassedWithMonths(
                DateTimeHelper.toTimeMillis(bug.createdAt),
                context
            )
            timePassed?.text = timePast
            descriptionSecondary?.text = bug.feature?.title
            setIcon(bug)
        }

        private fun setIcon(bug: BugReport) {
            // The pair's first value builds the drawable name "ic_<first>". The second is a color
            // string, and Color.parseColor throws IllegalArgumentException if it cannot parse it.
            val data = getSeverityIcon(bug.severity)
            icon?.imageTintList = ColorStateList.valueOf(Color.parseColor(data.second))
            icon?.setImageDrawable(context.getDrawableWithName("ic_${data.first}"))
        }
    }
}
