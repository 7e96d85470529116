/*
 * A RecyclerView adapter that shows an editable, numbered list of steps and reports every change
 * to itemActionListener. Typed text is written straight into the matching item in fieldItems, and
 * a copy of the whole list is reported. A delete click does not touch fieldItems: it builds a new
 * list without that row and hands it to the listener. A long press starts a drag through
 * dragStartListener, and moveItems reorders the backing list to match. updateAllowed gates delete
 * and drag, and it is also passed to each text field.
 */
package io.test.android.submission

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.test.android.R
import io.test.android.data.model.StepsSubItem
import kotlinx.android.synthetic.main.item_view_step.view.*

class StepsAdapter(private val dragStartListener: DragStartListener) :
    RecyclerView.Adapter<StepsAdapter.StepsViewHolder>() {

    var itemActionListener: StepsListContainer.StepItemActionListener? = null

    internal val fieldItems = mutableListOf<StepsSubItem>()

    var updateAllowed: Boolean = true

    override fun getItemCount(): Int = fieldItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepsViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_step, parent, false)
            .let {
                StepsViewHolder(it)
            }

    override fun onBindViewHolder(holder: StepsViewHolder, position: Int) {
        holder.bind(fieldItems[position])
    }

    // Clears and refills the same list object and rebinds every row, so any reference obtained
    // from getCurrentFields sees the new contents.
    fun setFields(fields: List<StepsSubItem>) {
        fieldItems.clear()
        fieldItems.addAll(fields)
        notifyDataSetChanged()
    }

    // Returns the live backing list, not a copy.
    fun getCurrentFields(): List<StepsSubItem> = fieldItems

    // Indexes are not renumbered here. For example, with [A,B,C] and a move from 0 to 2,
    // removeAt(0) leaves [B,C], and add(2, A) gives [B,C,A].
    fun moveItems(fromPosition: Int, toPosition: Int) {
        fieldItems.add(toPosition, fieldItems.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    inner class StepsViewHolder(private val stepsView: View) : RecyclerView.ViewHolder(stepsView) {

        fun bind(fieldItem: StepsSubItem) {
            // The watcher is detached while setText runs, so filling a recycled row does not
            // trigger afterTextChanged and report an edit.
            stepsView.stepDetails.removeTextChangedListener(textWatcher)
            stepsView.stepDetails.setText(fieldItem.value)
            stepsView.stepCounter.text = fieldItem.index.toString()
            stepsView.stepDetails.addTextChangedListener(textWatcher)
            stepsView.stepDetails.setUpdateAllowed(updateAllowed)
            stepsView.stepDetails.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) itemActionListener?.onStepContentUpdated()
            }
            stepsView.stepDelete.setOnClickListener {
                // adapterPosition is negative while the holder has no position, such as during
                // removal, so clicks at that time are ignored.
                if (updateAllowed && adapterPosition >= 0) {
                    // Drop this step and renumber the remaining ones starting at 1
                    fieldItems.filterIndexed { index, _ -> index != adapterPosition }
                        .mapIndexed { index, item -> item.copy(index = index + 1) }
                        .let {
                            itemActionListener?.onItemsUpdated(it, true)
                        }
                }
            }
            stepsView.setOnLongClickListener {
                if (updateAllowed)
                    dragStartListener.onDragStart(this)
                // The long click is consumed only when dragging is allowed.
                updateAllowed
            }
        }

        private val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val stepsValue = s?.toString().orEmpty()
                // Skipping unchanged text avoids reporting the same value again. The item is then
                // updated in place, and a copy of the list is sent with shouldNotify set to false.
                if (stepsValue != fieldItems[adapterPosition].value) {
                    fieldItems[adapterPosition].value = stepsValue
                    itemActionListener?.onItemsUpdated(
                        ArrayList(fieldItems),
                        shouldNotify = false
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }
}
