/*
 * Holds the icon, title, customer, status and type views of an invitation row. Each view is looked
 * up once by id when the adapter builds the holder from the inflated list_item_inivtation layout.
 */
package io.test.android.testcycles.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

class TesterInvitationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: AppCompatImageView
    val title: TextView
    val customer: TextView
    val status: TextView
    val type: TextView

    init {
        icon = view.findViewById(R.id.icon)
        title = view.findViewById(R.id.title)
        customer = view.findViewById(R.id.customer)
        status = view.findViewById(R.id.status)
        type = view.findViewById(R.id.type)
    }
}
