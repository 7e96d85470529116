/*
 * Lists text steps as numbered rows, reusing recycled row views and filling each row with its
 * one-based number and the step text.
 */
package io.test.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import io.test.android.R

class BugStepAdapter(context: Context, val steps: ArrayList<String>) :
    ArrayAdapter<String>(context, R.layout.bug_step, steps) {

    private val TAG = "BugStepAdapter"

    /**
     * Reads directly from the steps list passed in, so a position outside that list throws.
     */
    override fun getItem(position: Int): String {
        return steps[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.bug_step, parent, false)
        }

        // The bullet is the position plus one, so the first row shows 1. and the third shows 3.
        val step = getItem(position)
        (itemView!!.findViewById<View>(R.id.bug_step_bullet) as TextView).text = "${position + 1}."
        (itemView.findViewById<View>(R.id.bug_step_content) as TextView).text = step

        return itemView
    }
}
