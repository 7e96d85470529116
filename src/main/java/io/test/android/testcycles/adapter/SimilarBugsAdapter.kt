/*
 * Shows similar bug reports as expandable rows. setItems replaces the whole list and triggers a
 * full rebind. Each row's holder fills the title, location, actual and expected results, a
 * severity icon and numbered steps, and wires a header click that toggles the details section. All
 * child views are nullable, so any view the layout lacks is skipped.
 */
package io.test.android.testcycles.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BugReport
import io.test.android.getSeverityIcon
import io.test.android.util.extension.getDrawableWithName

class SimilarBugsAdapter() : RecyclerView.Adapter<SimilarBugsAdapter.SimilarBugsViewHolder>() {

    /**
     * Edits made directly to this public list are not reported to the RecyclerView; only setItems
     * calls notifyDataSetChanged.
     */
    val bugs = mutableListOf<BugReport>()

    override fun getItemCount() = bugs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarBugsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SimilarBugsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: SimilarBugsViewHolder, position: Int) {
        holder.bind(bugs[position])
    }

    fun setItems(bugsList: List<BugReport>) {
        bugs.clear()
        bugs.addAll(bugsList)
        notifyDataSetChanged()
    }

    inner class SimilarBugsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(R.layout.list_item_similar_bug, parent, false)
        ) {

        private val title: TextView? = itemView.findViewById(R.id.title)
        private val icon: AppCompatImageView? = itemView.findViewById(androidx.media.R.id.icon)
        private val collapseIcon: AppCompatImageView? =
            itemView.findViewById(R.id.collapse_bug)
        private val collapsedView: LinearLayoutCompat? =
            itemView.findViewById(R.id.collapsed_view)
        private val urlTv: TextView? = itemView.findViewById(R.id.url)
        private val actual: TextView? = itemView.findViewById(R.id.actual)
        private val expected: TextView? = itemView.findViewById(R.id.expected)
        private val stepsLayout: LinearLayoutCompat? = itemView.findViewById(R.id.steps_layout)
        private val titleView: RelativeLayout? = itemView.findViewById(R.id.title_view)

        fun bind(bug: BugReport) {
            title?.text = bug.title
            urlTv?.text = bug.location
            // The location line is hidden when the value is null, empty or only whitespace.
            urlTv?.visibility = if (!bug.location.isNullOrBlank()) View.VISIBLE else View.GONE
            actual?.text = bug.actualResult
            expected?.text = bug.expectedResult

            setIcon(bug)

            // The expanded state lives only in the views' visibility, and bind resets it to collapsed.
            collapseIcon?.setImageResource(R.drawable.ic_arrow_down)
            collapsedView?.visibility = View.GONE
            // The listener is replaced on every bind and reads the current visibility, so each tap
            // flips between collapsed with a down arrow and expanded with an up arrow.
            titleView?.setOnClickListener {
                if (collapsedView?.visibility == View.VISIBLE) {
                    collapseIcon?.setImageResource(R.drawable.ic_arrow_down)
                    collapsedView?.visibility = View.GONE
                } else {
                    collapseIcon?.setImageResource(R.drawable.ic_arrow_up)
                    collapsedView?.visibility = View.VISIBLE
                }
            }

            // Step views are rebuilt from scratch because the holder may still hold the steps of a
            // previously bound bug.
            stepsLayout?.removeAllViews()
            bug.steps?.forEachIndexed { index, step ->
                val stepNumber = index + 1
                val tv = AppCompatTextView(itemView.context)
                tv.text = SpannableString("${stepNumber}. $step").apply {
                    // Only the number and dot are bold: for index 0 the text is "1. step" and the
                    // span covers characters 0 to 2, and for index 9 it covers "10.", characters 0
                    // to 3.
                    setSpan(StyleSpan(Typeface.BOLD), 0, "${stepNumber}.".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                stepsLayout?.addView(tv)
            }
        }

        private fun setIcon(bug: BugReport) {
            // The pair's first value names the drawable as "ic_" plus that value, and the second
            // is a color string; Color.parseColor throws IllegalArgumentException if that string
            // is not a recognised color.
            val severityIcon = getSeverityIcon(bug.severity)
            icon?.imageTintList = ColorStateList.valueOf(Color.parseColor(severityIcon.second))
            icon?.setImageDrawable(itemView.context.getDrawableWithName("ic_${severityIcon.first}"))
        }
    }

}
