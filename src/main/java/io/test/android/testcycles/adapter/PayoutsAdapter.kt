/*
 * Shows payout rows with a capitalized type, the amount, and an icon that is chosen and tinted
 * from the payout's icon name. onBindViewHolder looks up views through itemView on every bind
 * rather than through holder fields, since the holder is typed as the generic ViewHolder.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.TesterPayout
import io.test.android.getSeverityIcon
import io.test.android.util.extension.getDrawableWithName
import java.util.Locale

class PayoutsAdapter(
    private val payouts: ArrayList<TesterPayout>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = payouts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.list_item_payout,
            parent,
            false
        )
        return PayoutsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val payout = payouts[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.bug_type).text =
            payout.type.capitalize(Locale.getDefault())
        holder.itemView.findViewById<AppCompatTextView>(R.id.amount).text = payout.amount
        // The "icon-" prefix is removed before the lookup, so a name like "icon-x" is looked up as
        // "x". Its pair gives the drawable suffix and the tint color.
        val iconData = getSeverityIcon(payout.icon_name.replace("icon-", ""))
        holder.itemView.findViewById<AppCompatImageView>(R.id.type_icon)
            .setImageDrawable(context.getDrawableWithName("ic_${iconData.first}"))
        holder.itemView.findViewById<AppCompatImageView>(R.id.type_icon).imageTintList =
            ColorStateList.valueOf(Color.parseColor(iconData.second))
    }
}
