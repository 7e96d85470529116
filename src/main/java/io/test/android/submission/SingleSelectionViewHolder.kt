/*
 * Shows a single-select bug field as a three-column grid of checkboxes, one per option of the
 * current bug type field. bind marks the option whose name equals the field's saved value and
 * builds a new SelectableAdapter on every call. A click clears the field's error flag and sends a
 * clone of the field whose value is the clicked option's name to bugsAdapter at the position
 * captured in bind.
 */
package io.test.android.submission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.SingleSelectionBugFieldOption

internal class SingleSelectionViewHolder(
    view: View,
    adapter: BugSubmissionAdapter
) : BugSubmissionAdapter.BaseViewHolder(view, adapter) {

    private val context: Context
    private val titleTv: TextView
    private val errorTv: TextView
    private val fieldSelectorRv: RecyclerView

    init {
        context = view.context

        titleTv = view.findViewById(R.id.title)
        errorTv = view.findViewById(R.id.errorTv)
        fieldSelectorRv = view.findViewById(R.id.fieldSelector)
    }

    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        // Captured for the checkbox click listener, which ignores clicks while this is negative.
        currentPosition = adapterPosition

        titleTv.text = bugFieldItem.label
        titleTv.isEnabled = bugFieldItem.updateAllowed
        fieldSelectorRv.layoutManager = GridLayoutManager(context, 3)

        // Null when the bug type field or its options are missing; the adapter then reports zero
        // items.
        val options: List<SingleSelectionBugFieldOption>? = bugTypeField?.options?.map {
            SingleSelectionBugFieldOption(
                fieldOption = it
            )
        }

        // Only the first option whose name equals the saved value is marked selected.
        options?.firstOrNull { it.fieldOption.name == bugFieldItem.value as? String }?.selected = true

        fieldSelectorRv.adapter = SelectableAdapter(options, bugFieldItem.updateAllowed)
        errorTv.visibility = if (bugFieldItem.showError) View.VISIBLE else View.GONE
    }


    inner class SelectableAdapter(
        private val items: List<SingleSelectionBugFieldOption>?,
        private val updateAllowed: Boolean
    ) : RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_single_selection_button, parent, false)

            return SelectableViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
            holder.bind(items?.get(position))
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        inner class SelectableViewHolder(private val selectionView: View) :
            RecyclerView.ViewHolder(selectionView) {

            fun bind(option: SingleSelectionBugFieldOption?) {
                // A disabled checkbox takes no taps, so this flag is what keeps read-only fields
                // from reaching the listener below, which does not check updateAllowed itself.
                selectionView.findViewById<CheckBox>(R.id.selection).isEnabled = updateAllowed
                selectionView.findViewById<CheckBox>(R.id.selection).apply {
                    text = option?.fieldOption?.label
                    isChecked = option?.selected == true

                    // A click sends the option's name rather than its label, and clicking the
                    // option that is already checked sends the same name again instead of clearing
                    // it.
                    setOnClickListener {
                        if (currentPosition >= 0) {
                            val item = bugsAdapter.items[currentPosition] as BugField<*>

                            item.showError = false

                            bugsAdapter.updateItem(
                                bugsAdapter.cloneBugFieldWithNewValue(item, option?.fieldOption?.name),
                                currentPosition
                            )
                        }
                    }
                }
            }
        }
    }
}
