/*
 * Lists bugs as single-choice rows with expandable details, using ListAdapter so that submitted
 * lists are diffed with BUGS_COMPARATOR. bind shows the title, the selected state and a severity
 * icon. The radio-button and expand-arrow listeners are set when a row is attached to the window.
 * Tapping a radio button fires onBugSelected, marks only that item selected in the current list
 * and rebinds every row, and selectedBug reads the choice back. Expanding a row fills in the url,
 * steps and actual and expected results.
 */
package io.test.android.testcycles.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BugData
import io.test.android.getSeverityIcon
import io.test.android.util.extension.getDrawableWithName

class BugsAdapter :
    ListAdapter<BugData, BugsAdapter.BugsViewHolder>(BUGS_COMPARATOR) {

    /**
     * Takes no arguments, so callers read selectedBug to find the item involved.
     */
    var onBugSelected: (() -> Unit)? = null

    /**
     * The JvmName keeps this function from clashing on the JVM with the setter generated for the
     * onBugSelected property, which has the same name and parameter type.
     */
    @JvmName("setOnBugSelectedListener")
    fun setOnBugSelected(onBugSelected: () -> Unit) {
        this.onBugSelected = onBugSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BugsViewHolder {
        return BugsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bug_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BugsViewHolder, position: Int) {
        getItem(position).let { bugData ->
            holder.apply {
                bind(bugData)
            }
        }
    }

    /**
     * Listeners are set here instead of in bind, so they are set again each time the row enters
     * the window, using the position it has at that moment.
     */
    override fun onViewAttachedToWindow(holder: BugsViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.initItemClickListener(holder)
        holder.showBugDetails()
    }

    inner class BugsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bug: BugData) {
            itemView.findViewById<AppCompatTextView>(R.id.bugName).text = bug.title
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = bug.isSelected
            setIcon(bug)
        }

        fun initItemClickListener(holder: BugsViewHolder) {
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).setOnClickListener {
                // Runs before the selection changes, so selectedBug read from here still
                // returns the previous selection.
                onBugSelected?.invoke()
                // Clearing every flag before setting one keeps at most one item selected. The
                // flags are changed on the list's own items.
                currentList.forEach {
                    it.isSelected = false
                }
                // absoluteAdapterPosition is read at tap time, so the item at the row's current
                // position is the one that gets selected.
                getItem(holder.absoluteAdapterPosition).isSelected = true
                // Rebinds every row so bind unchecks any radio button still shown as checked on
                // another row.
                notifyItemRangeChanged(0, itemCount)
            }
        }

        private fun setIcon(bug: BugData) {
            getSeverityIcon(bug.severity).apply {
                itemView.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.imageTintList = ColorStateList.valueOf(Color.parseColor(this.second))
                itemView.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.setImageDrawable(getDrawableWithName(itemView.context, "ic_" + this.first)
                )
            }
        }

        fun showBugDetails() {
            // data is captured once, when the listener is set, so expanding shows the item that
            // was at this position at attach time even if the list has changed since.
            val data = getItem(absoluteAdapterPosition)
            val holder = this
            itemView.findViewById<AppCompatImageView>(R.id.arrowDown).setOnClickListener {
                itemView.findViewById<Group>(R.id.detailsGroup).apply {
                    // Toggles the group between GONE and VISIBLE. Fields are filled only on the
                    // way to VISIBLE, so collapsing leaves the old text in place.
                    this.visibility = if (itemView.findViewById<Group>(R.id.detailsGroup).visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    if (itemView.findViewById<Group>(R.id.detailsGroup).visibility == View.VISIBLE) {
                        holder.setUrl(data)
                        holder.setSteps(data)
                        holder.setActualResult(data)
                        holder.setExpectedResult(data)
                    }
                }
            }
        }

        private fun setUrl(bug: BugData) {
            itemView.findViewById<AppCompatTextView>(R.id.bugUrl).text = bug.url
        }

        private fun setActualResult(bug: BugData) {
            // The actual and expected sections use the same child ids, so each lookup starts from
            // its own container to reach the right copy.
            itemView.findViewById<View>(R.id.actualResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).text = itemView.context.getString(R.string.label_actual_result)
            itemView.findViewById<View>(R.id.actualResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).textSize = itemView.context.resources.getDimension(R.dimen.text_smaller)
            itemView.findViewById<View>(R.id.actualResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldDetailsTv).text = bug.actualResult
            itemView.findViewById<View>(R.id.actualResultsView)
                .findViewById<View>(R.id.lineView).visibility = View.GONE
        }

        private fun setSteps(bug: BugData) {
            itemView.findViewById<View>(R.id.bugSteps)
                .findViewById<View>(R.id.stepsLineView).visibility = View.GONE
            itemView.findViewById<View>(R.id.bugSteps)
                .findViewById<AppCompatTextView>(R.id.stepsTitleTv).textSize = itemView.context.resources.getDimension(R.dimen.text_smaller)
            // A new StepsAdapter and layout manager are created every time the row is expanded.
            itemView.findViewById<View>(R.id.bugSteps).findViewById<RecyclerView>(R.id.bugStepsRv).apply {
                this.adapter = StepsAdapter(bug.steps)
                this.layoutManager = LinearLayoutManager(this.context)
            }
        }

        private fun setExpectedResult(bug: BugData) {
            itemView.findViewById<View>(R.id.expectedResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).text = itemView.context.getString(R.string.label_expected_result)
            itemView.findViewById<View>(R.id.expectedResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).textSize = itemView.context.resources.getDimension(R.dimen.text_smaller)
            itemView.findViewById<View>(R.id.expectedResultsView)
                .findViewById<AppCompatTextView>(R.id.bugFieldDetailsTv).text = bug.expectedResult
            itemView.findViewById<View>(R.id.expectedResultsView)
                .findViewById<View>(R.id.lineView).visibility = View.GONE
        }
    }

    /**
     * Returns the first selected item, or null when nothing is selected or the list is empty.
     */
    val selectedBug get() = currentList.find { it.isSelected }

    companion object {
        val BUGS_COMPARATOR: DiffUtil.ItemCallback<BugData> = object : DiffUtil.ItemCallback<BugData>() {
            // Rows are the same item when their ids match. Equality of the whole item then decides
            // whether a matched row is rebound.
            override fun areItemsTheSame(oldItem: BugData, newItem: BugData): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BugData, newItem: BugData): Boolean = oldItem == newItem
        }
    }
}
