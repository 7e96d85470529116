/*
 * Binds one text-type bug field into a row, covering its label, hint, enabled state, stored value
 * and error flag, and forwards each edit to the adapter's listener. A finished edit of the title
 * or URL field also asks the listener to refresh similar bugs.
 */
package io.test.android.submission

import android.view.View
import android.widget.TextView
import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType
import io.test.android.data.model.BugTypeField
import io.test.android.views.TextInputContainer

class TextInputViewHolder(view: View, submissionAdapter: BugSubmissionAdapter, private var bugFieldStateChangeListener: BugSubmissionAdapter.BugFieldStateChangeListener?) : BugSubmissionAdapter.BaseViewHolder(view, submissionAdapter) {

    private val titleTv: TextView = view.findViewById(R.id.titleTv)
    private val inputField: TextInputContainer = view.findViewById(R.id.inputField)

    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        titleTv.text = bugFieldItem.label
        titleTv.isEnabled = bugFieldItem.updateAllowed
        inputField.hint = bugFieldItem.hint

        inputField.updateAllowed = bugFieldItem.updateAllowed
        // Holders are recycled, so every other field resets minHeight to 0 rather than keep the
        // taller height left by an expected or actual result field.
        when (bugFieldItem.bugFieldType) {
            BugFieldType.BUG_FIELD_EXPECTED_RESULT, BugFieldType.BUG_FIELD_ACTUAL_RESULT -> {
                inputField.minHeight = inputField.resources.getDimensionPixelSize(R.dimen.bug_field_input_min_height)
            }
            else -> inputField.minHeight = 0
        }
        // A value that is null or not a String shows as empty text.
        inputField.text = bugFieldItem.value as? String ?: ""
        // Replaced on every bind so the callbacks capture this row's current bugFieldItem and
        // report its field type.
        inputField.textChangeListener = object : TextInputContainer.TextChangeListener {
            override fun onTextChanged(inputText: String?) {
                bugFieldStateChangeListener?.onItemValueUpdated(bugFieldItem.bugFieldType, inputText, false)
            }

            override fun onTextChangeCompleted() {
                if (bugFieldItem.bugFieldType == BugFieldType.BUG_FIELD_TITLE || bugFieldItem.bugFieldType == BugFieldType.BUG_FIELD_URL) {
                    bugFieldStateChangeListener?.refreshSimilarBugs()
                }
            }
        }
        inputField.toggleError(bugFieldItem.showError)
    }

    fun invalidateTextSelection() {
        inputField.invalidateTextSelection()
    }
}
