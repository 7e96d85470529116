/*
 * Holds a payout row's type, icon, amount and reproduction views, looked up once at construction.
 * PayoutsAdapter creates this holder but binds through itemView lookups instead of these fields.
 */
package io.test.android.testcycles.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

class PayoutsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val bugType: AppCompatTextView = view.findViewById(R.id.bug_type)
    val typeIcon: AppCompatImageView = view.findViewById(R.id.type_icon)
    val amount: AppCompatTextView = view.findViewById(R.id.amount)
    val reproduction: AppCompatTextView = view.findViewById(R.id.reproduction)
}
