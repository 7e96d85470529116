/*
 * Shows time intervals as single-choice checkboxes and keeps the selection in each Option's
 * isChecked flag rather than in the adapter. A tap unchecks all, checks the tapped row, redraws
 * and reports the Option to the listener, while updateSelection and clearSelection let the owner
 * reset the choice.
 */
package io.test.android.submission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.Option

/**
 * items must be non-empty for selectedItem, since its fallback reads items[0].
 */
class TimeIntervalAdapter(private val items: List<Option>, private val itemActionListener: IntervalSelectedListener) : RecyclerView.Adapter<TimeIntervalAdapter.IntervalViewHolder>() {

    // Falls back to the first interval when nothing is checked
    val selectedItem: Option
        get() = items.firstOrNull { option ->
            option.isChecked
        } ?: items[0]

    /**
     * The property getter already compiles to getSelectedItem on the JVM, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("selectedItemFn")
    fun getSelectedItem(): Option = selectedItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntervalViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_single_selection_button, parent, false)
        return IntervalViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: IntervalViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Only resets flags; callers must call notifyDataSetChanged themselves for the rows to redraw.
     */
    fun clearSelection() {
        items.forEach { option ->
            option.isChecked = false
        }
    }

    fun updateSelection() {
        clearSelection()
        // On an empty list nothing is checked or redrawn.
        if (items.isNotEmpty()) {
            items[0].isChecked = true
            notifyDataSetChanged()
        }
    }

    inner class IntervalViewHolder(private val intervalView: View) : RecyclerView.ViewHolder(intervalView) {

        fun bind(option: Option) {
            intervalView.findViewById<CheckBox>(R.id.selection).run {
                text = option.name
                isChecked = option.isChecked
                setOnClickListener {
                    clearSelection()
                    // Uses the holder's current position to pick the item; with three items,
                    // tapping the second unchecks all three and checks items[1] before the
                    // listener fires.
                    items[absoluteAdapterPosition].isChecked = true
                    notifyDataSetChanged()
                    itemActionListener.onIntervalSelected(option)
                }
            }
        }
    }

    interface IntervalSelectedListener {
        fun onIntervalSelected(option: Option)
    }
}
