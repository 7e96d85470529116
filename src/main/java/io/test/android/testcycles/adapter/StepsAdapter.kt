/*
 * Lists a fixed set of step strings, each in a bug_step row with a number bullet beside the text.
 * The steps are copied once at construction, and nothing here changes them afterwards.
 */
package io.test.android.testcycles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

class StepsAdapter(stepItems: List<String>?) : RecyclerView.Adapter<StepsAdapter.StepsViewHolder>() {

    private val steps = mutableListOf<String>()

    init {
        // A null or empty input leaves the adapter with zero rows.
        if (!stepItems.isNullOrEmpty()) {
            steps.addAll(stepItems)
        }
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StepsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: StepsViewHolder, position: Int) {
        holder.bind(position, steps[position])
    }

    inner class StepsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(
                inflater.inflate(R.layout.bug_step, parent, false)
            ) {

        private val bullet: AppCompatTextView? = itemView.findViewById(R.id.bug_step_bullet)
        private val content: AppCompatTextView? = itemView.findViewById(R.id.bug_step_content)

        fun bind(position: Int, step: String) {
            // Bullets count from one, so position 0 shows "1." and position 4 shows "5.".
            bullet?.text = "${position + 1}."
            content?.text = step
        }
    }

}
