/*
 * Shows the sort options of the Explore filter as a single-choice list of radio rows, diffed by
 * item key through ListAdapter. The selection lives in each item's mutable isSelected flag, not in
 * the adapter. A click clears every flag, sets the tapped item's flag and rebinds all rows.
 * reset() selects the first item again and resubmits the list, and selectedItemKey reads back the
 * key and name of the selected item.
 */
package io.test.android.login.ui.explore.singlejobs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.SingleJobsFilterSortByData

/**
 * Adapter class of Sort By filter of Explore Fragment
 *
 */
class SingleJobsSortByAdapter : ListAdapter<SingleJobsFilterSortByData, SingleJobsSortByAdapter.SingleJobsSortByViewHolder>(
    FILTER_BY_ITEM_COMPARATOR
) {
    companion object {
        val FILTER_BY_ITEM_COMPARATOR: DiffUtil.ItemCallback<SingleJobsFilterSortByData> = object : DiffUtil.ItemCallback<SingleJobsFilterSortByData>() {
            // Items are matched by key, so an item whose name or flag changed but whose key stayed
            // the same is treated as an update, not as a remove and insert.
            override fun areItemsTheSame(oldItem: SingleJobsFilterSortByData, newItem: SingleJobsFilterSortByData): Boolean =
                oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: SingleJobsFilterSortByData, newItem: SingleJobsFilterSortByData): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleJobsSortByViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_sort_by_item, parent, false)
        return SingleJobsSortByViewHolder(view)
    }

    override fun onBindViewHolder(holder: SingleJobsSortByViewHolder, position: Int) {
        holder.initData(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: SingleJobsSortByViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The listener is set again each time a row attaches, replacing the earlier one on that
        // button, and it reads the adapter position at click time, so it stays right after rows
        // are recycled.
        initItemClickListener(holder)
    }

    private fun initItemClickListener(holder: SingleJobsSortByViewHolder) {
        holder.itemView.findViewById<AppCompatRadioButton>(
            R.id.radioButton
        ).setOnClickListener {
            // The flags of the objects in currentList are changed directly, which keeps at most
            // one item selected.
            currentList.forEach {
                it.isSelected = false
            }
            getItem(holder.absoluteAdapterPosition).isSelected = true
            // No new list is submitted, so DiffUtil sees no change and every row is rebound
            // explicitly to redraw the radio buttons.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun reset() {
        val updatedList = currentList
        for (i in updatedList.indices) {
            // Index 0 becomes selected and all others are cleared; an empty list is left
            // unchanged.
            updatedList[i].isSelected = i == 0
        }

        // ListAdapter ignores a resubmission of the same list instance, so clearing with null
        // first forces the updated list to be bound again.
        submitList(null)
        submitList(updatedList)
    }

    val selectedItemKey: Pair<String?, String?>
        get () {
            // The first selected item wins; if none is selected, both values in the pair are null.
            val data = currentList.find {
                it.isSelected
            }

            return Pair(data?.key, data?.name)
        }

    /**
     * View Holder class
     */
    inner class SingleJobsSortByViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Initiates the UI logic
         */
        fun initData(singleJobsFilterSortByData: SingleJobsFilterSortByData) {
            with(itemView) {
                findViewById<AppCompatTextView>(R.id.title).text = singleJobsFilterSortByData.name
                // The checked state is driven only by the item's flag, so rebinding shows whatever
                // the click listener or reset() last set.
                findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked = singleJobsFilterSortByData.isSelected
            }
        }
    }
}
