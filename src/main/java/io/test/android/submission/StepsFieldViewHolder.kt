/*
 * A form row for the steps field. It sets the label and its enabled state, then fills a
 * StepsListContainer with the field's steps. It also acts as that container's listener: list
 * changes are forwarded to bugFieldStateChangeListener under BUG_FIELD_STEPS, and a step losing
 * focus asks it to refresh similar bugs.
 */
package io.test.android.submission

import android.view.View
import android.widget.TextView

import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.StepsSubItem

class StepsFieldViewHolder(
    view: View,
    adapter: BugSubmissionAdapter,
    private val bugFieldStateChangeListener: BugSubmissionAdapter.BugFieldStateChangeListener?
) : BugSubmissionAdapter.BaseViewHolder(view, adapter), StepsListContainer.StepItemActionListener {

    private val titleTv: TextView = view.findViewById(R.id.stepsFieldType)

    private val stepsContainer: StepsListContainer = view.findViewById(R.id.stepsContainer)

    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        titleTv.setText(bugFieldItem.label)
        titleTv.isEnabled = bugFieldItem.updateAllowed
        stepsContainer.setStepItemActionListener(this)
        stepsContainer.setUpdateAllowed(bugFieldItem.updateAllowed)

        (bugFieldItem.value as? List<StepsSubItem>).let { subItems ->
            val stepsList = mutableListOf<StepsSubItem>()
            // A null value or a value that is not a list gives an empty list, and filterIsInstance
            // drops any entries that are not StepsSubItem.
            stepsList.addAll(subItems?.filterIsInstance<StepsSubItem>().orEmpty())
            // A fresh field gets one blank step numbered 1 to type into. Once
            // bugsAdapter.stepFieldChanged is true, an empty list is shown empty.
            if (!bugsAdapter.stepFieldChanged && stepsList.isEmpty()) {
                stepsList.add(StepsSubItem("", 1))
            }
            stepsContainer.setItems(stepsList)
        }
        stepsContainer.toggleError(bugFieldItem.showError)
    }

    override fun onItemsUpdated(items: List<StepsSubItem>, shouldNotify: Boolean) {
        bugFieldStateChangeListener?.onItemValueUpdated(BugFieldType.BUG_FIELD_STEPS, items, shouldNotify)
        // Any list change clears the error display, whatever the new contents.
        stepsContainer.toggleError(false)
    }

    override fun onStepContentUpdated() {
        bugFieldStateChangeListener?.refreshSimilarBugs()
    }
}
