/*
 * Shows title and description pairs as rows whose description opens and closes when the title is
 * tapped. Which rows are open is tracked by position index in expandedPositions. onBindViewHolder
 * reads that set to choose the description's visibility and the arrow drawn at the end of the
 * title. A tap flips the state for its row, updates the views directly, then rebinds all rows.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import java.util.ArrayList
import kotlin.Pair

class CollapsedTextAdapter(private val pairs: ArrayList<Pair<String, String>>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds adapter positions, not pair contents, so an open state stays with its index even if
     * the pairs list changes order.
     */
    private val expandedPositions = HashSet<Int>()

    override fun getItemCount(): Int {
        return pairs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder = LayoutInflater.from(context)
                .inflate(R.layout.list_item_collapsed_text, parent, false)
        return CollapsedTextViewHolder(itemHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pair = pairs[position]

        holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = pair.first
        holder.itemView.findViewById<AppCompatTextView>(R.id.description).text = pair.second
        // For example, if position 2 is in the set, its description is VISIBLE and its title shows
        // ic_arrow_up; otherwise the description is GONE and ic_arrow_down is shown.
        val expanded = expandedPositions.contains(position)
        holder.itemView.findViewById<AppCompatTextView>(R.id.description).visibility = if (expanded) View.VISIBLE else View.GONE
        holder.itemView.findViewById<AppCompatTextView>(R.id.title).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down), null)

        // The toggle is decided by the description's current visibility, and uses the position
        // captured when this row was bound.
        holder.itemView.findViewById<AppCompatTextView>(R.id.title).setOnClickListener {
            // The expanded state is kept in expandedPositions. Nothing in pairs records it.
            if (holder.itemView.findViewById<AppCompatTextView>(R.id.description).isVisible) {
                expandedPositions.remove(position)
                holder.itemView.findViewById<AppCompatTextView>(R.id.description).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.title).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null)
            } else {
                expandedPositions.add(position)
                holder.itemView.findViewById<AppCompatTextView>(R.id.description).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.title).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_up), null)

            }

            // Rebinds every row. onBindViewHolder restores each row's visibility and arrow
            // from expandedPositions.
            notifyDataSetChanged()
        }
    }
}
