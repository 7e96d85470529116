/*
 * Shows each enabled bug type as a tinted icon in a RecyclerView row, one item per string in the
 * list. Each name is passed to getBugTypeIcon for an icon name and a tint, and the tint is applied
 * before the drawable is set.
 */
package io.test.android.testcycles.feature

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.getBugTypeIcon
import io.test.android.util.extension.getDrawableWithName

class BugTypeAdapter(private val bugTypes: List<String>) :
    RecyclerView.Adapter<BugTypeAdapter.BugTypeViewHolder>() {

    override fun getItemCount() = bugTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BugTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_view_bug_type_icon, parent, false
        )
        return BugTypeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BugTypeViewHolder, position: Int) =
        holder.bind(bugTypes[position])

    inner class BugTypeViewHolder(private val bugTypesView: View) : RecyclerView.ViewHolder(bugTypesView) {
        private val iconView: AppCompatImageView =
            bugTypesView.findViewById(R.id.bug_type_icon_view)

        fun bind(name: String) {
            val context = bugTypesView.context

            // The first value names the drawable, which is looked up with an "ic_" prefix, and the
            // second must be a colour string that Color.parseColor accepts.
            val (iconNameId, iconTintHex) = getBugTypeIcon(name)

            // Color.parseColor throws IllegalArgumentException when the tint string cannot be
            // parsed, so a bad entry stops binding for that row.
            iconView.imageTintList = ColorStateList.valueOf(Color.parseColor(iconTintHex))
            iconView.setImageDrawable(context.getDrawableWithName("ic_$iconNameId"))
        }
    }
}
