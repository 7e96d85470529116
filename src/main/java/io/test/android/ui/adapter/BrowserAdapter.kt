/*
 * Shows BrowserData entries as selectable icon buttons in a RecyclerView. ListAdapter diffs each
 * submitted list by id and by equality. Each holder paints its icon and background from the item's
 * selected flag. A click flips that flag on the item, repaints the background and calls the one
 * callback the adapter shares across all rows.
 */
package io.test.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BrowserData
import io.test.android.util.extension.getDrawableWithName

class BrowserAdapter :
    ListAdapter<BrowserData, BrowserAdapter.BrowserViewHolder>(BROWSER_COMPARATOR) {
    var browserClickCallback: (() -> Unit)? = null

    /**
     * A plain setBrowserClickCallback would clash on the JVM with the setter Kotlin already
     * generates for the property, so this method is emitted under a different name.
     */
    @JvmName("assignBrowserClickCallback")
    fun setBrowserClickCallback(browserClickCallback: (() -> Unit)?) {
        this.browserClickCallback = browserClickCallback
    }
    companion object {
        val BROWSER_COMPARATOR = object : DiffUtil.ItemCallback<BrowserData>() {
            // The same id means the same entry, so a changed selection is reported as a content
            // change of that row rather than as a removal and an insertion.
            override fun areItemsTheSame(oldItem: BrowserData, newItem: BrowserData): Boolean {
                return oldItem.id == newItem.id

            }

            override fun areContentsTheSame(oldItem: BrowserData, newItem: BrowserData): Boolean {
                // Relies on BrowserData's equals to decide whether the row must be rebound.
                return oldItem == newItem

            }
        }
    }

    inner class BrowserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun initData(item: BrowserData) {
            itemView.findViewById<AppCompatImageView>(R.id.browserButton)
                .run {
                    isSelected = item.selected
                    itemView.background = ContextCompat.getDrawable(
                        itemView.context,
                        if (item.selected) R.drawable.rounded_primary_blue_bg
                        else R.drawable.bg_rounded_selectable_no_border
                    )
                    // The icon is looked up by a name built from the key; for example, key a gives
                    // ic_browsers_a.
                    val drawable = itemView.context.getDrawableWithName("ic_browsers_${item.key}")
                    setImageDrawable(drawable)

                    setOnClickListener {
                        // The flag is changed on the list's own item object and the background is
                        // repainted directly; no new list is submitted.
                        item.selected = !item.selected
                        if (item.selected) {
                            itemView.background = ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.rounded_primary_blue_bg
                            )
                        } else {
                            itemView.background = ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.bg_rounded_selectable_no_border
                            )

                        }
                        // The shared callback is null once the adapter leaves its list.
                        browserClickCallback?.invoke()
                    }

                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserViewHolder {
        return BrowserViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_browser_button,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BrowserViewHolder, position: Int) {
        // Binding sets all visual state and the click listener again, so a recycled holder shows
        // only the current item.
        getItem(position).let {
            holder.initData(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The callback is dropped with the list; an adapter attached again needs it reassigned.
        browserClickCallback = null
    }
}
