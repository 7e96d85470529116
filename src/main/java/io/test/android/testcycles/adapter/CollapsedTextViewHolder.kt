/*
 * Holds the title and description text views of a collapsible row, looked up once when the holder
 * is created.
 */
package io.test.android.testcycles.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

class CollapsedTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: AppCompatTextView = view.findViewById(R.id.title)
    val description: AppCompatTextView = view.findViewById(R.id.description)
}
