/*
 * Binds one dropdown row of a bug submission form, either the feature picker or the bug type
 * picker, and rewrites the adapter's item list when the user picks a value. The adapter keeps the
 * feature field at position 0 and the bug type field at position 1. Picking a feature replaces
 * item 0, then adds, resets or refreshes item 1. Picking a bug type replaces item 1 and hands that
 * type's fields to the adapter. Picked strings are matched back to model objects by title or
 * label, so duplicate names resolve to the first match.
 */
package io.test.android.submission

import android.content.Context
import android.view.View
import android.widget.TextView
import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugFieldType.BUG_FIELD_BUG_TYPE
import io.test.android.data.model.BugFieldType.BUG_FIELD_FEATURE_ID
import io.test.android.data.model.BugSubmissionFeature
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.SubmissionBugType
import io.test.android.views.DropdownSpinner

class DropDownViewHolder(view: View, adapter: BugSubmissionAdapter) :
    BugSubmissionAdapter.BaseViewHolder(view, adapter) {

    private val context = view.context
    private val divider = view.findViewById<View>(R.id.divider)
    private val titleTv = view.findViewById<TextView>(R.id.titleTv)
    private val dropDownView = view.findViewById<DropdownSpinner>(R.id.fieldSelector)
    /**
     * Both the title and the spinner follow updateAllowed. Field types other than the two handled
     * here get a title and hint but no item list.
     */
    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        titleTv.text = bugFieldItem.label
        titleTv.isEnabled = bugFieldItem.updateAllowed

        dropDownView.setHint(bugFieldItem.bugFieldType.hintId)
        dropDownView.isEnabled = bugFieldItem.updateAllowed
        when (bugFieldItem.bugFieldType) {
            BUG_FIELD_FEATURE_ID -> {
                divider.visibility = View.GONE
                dropDownView.setItems(bugsAdapter.features.map { it.title })
                // The safe cast leaves the text empty (null) when the stored value is not a
                // BugSubmissionFeature.
                dropDownView.setText((bugFieldItem.value as? BugSubmissionFeature)?.title)
            }
            BUG_FIELD_BUG_TYPE -> {
                divider.visibility = View.VISIBLE
                // With no feature selected the item list is null, so bug types only appear after a
                // feature is chosen.
                dropDownView.setItems(
                    bugsAdapter.selectedFeature?.enabledBugTypes?.map { it.label }
                )
                dropDownView.setText((bugFieldItem.value as? SubmissionBugType)?.label)
            }
            else -> {}
        }
        // The listener is replaced on every bind and captures this bind's bugFieldItem, so a
        // recycled holder acts on its latest field type.
        dropDownView.setItemSelectedListener(object : DropdownSpinner.ItemSelectedListener {
            override fun onItemSelected(item: String) {
                when (bugFieldItem.bugFieldType) {
                    BUG_FIELD_FEATURE_ID -> {
                        // Re-picking the current feature does nothing, which keeps its rows
                        // intact. An unmatched title yields null and clears the feature value.
                        if (item != bugsAdapter.selectedFeature?.title) {
                            val selectedFeature = bugsAdapter.features.firstOrNull {
                                it.title == item
                            }
                            invalidateFeatureSelection(selectedFeature = selectedFeature)
                        }
                    }
                    BUG_FIELD_BUG_TYPE -> {
                        if (item != bugsAdapter.selectedBugType?.label) {
                            val selectedBugType =
                                bugsAdapter.selectedFeature?.enabledBugTypes?.firstOrNull {
                                    it.label == item
                                }
                            invalidateBugTypeSelection(
                                selectedBugType = selectedBugType
                            )
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    fun invalidateFeatureSelection(selectedFeature: BugSubmissionFeature?) {
        // Only the value changes: label, hint, required, type, updateAllowed and showError are
        // copied from the current item 0, which must be a BugField or the cast throws.
        val featureField = (bugsAdapter.items[0] as BugField<*>).let {
            BugField(
                value = selectedFeature,
                label = it.label,
                hint = it.hint,
                required = it.required,
                bugFieldType = it.bugFieldType,
                updateAllowed = it.updateAllowed,
                showError = it.showError,
            )
        }
        bugsAdapter.updateItem(bugFieldItem = featureField, position = 0)
        // A null selection updates only item 0 and leaves any later rows as they are.
        selectedFeature?.let {
            if (bugsAdapter.items.size > 1) {
                // For example, with rows [feature, bug type, type fields…], if the chosen bug type
                // is not enabled for the new feature, the list shrinks to the feature row plus an
                // empty bug type row.
                if (bugsAdapter.selectedBugType !in
                    it.enabledBugTypes
                ) {
                    bugsAdapter.setItems(
                        listOf(
                            featureField,
                            createEmptyBugTypeItem(it)
                        )
                    )
                } else {
                    // The bug type stays valid, so row 1 is only redrawn to pick up the new
                    // feature's bug type list.
                    bugsAdapter.notifyItemChanged(1)
                }
            } else {
                // Only the feature row exists, so an empty bug type row is appended at position 1.
                bugsAdapter.addItem(
                    createEmptyBugTypeItem(it)
                )
            }
        }
    }

    fun invalidateBugTypeSelection(selectedBugType: SubmissionBugType?) {
        // Needs at least two items, with item 1 a BugField.
        val bugTypeItem = (bugsAdapter.items[1] as BugField<*>).let {
            BugField(
                value = selectedBugType,
                label = it.label,
                hint = it.hint,
                required = it.required,
                bugFieldType = it.bugFieldType,
                updateAllowed = it.updateAllowed,
                showError = it.showError,
            )
        }
        bugsAdapter.updateItem(
            bugFieldItem = bugTypeItem,
            position = 1
        )
        // Passes null fields when the bug type could not be matched.
        bugsAdapter.updateItems(bugFieldOrders = selectedBugType?.fields)
    }

    private fun createEmptyBugTypeItem(feature: BugSubmissionFeature): BugField<SubmissionBugType?> {
        // Takes the first field named with the bug type key across all enabled bug types. If none
        // is found, the label is empty and required defaults to true.
        val bugTypeField = feature.enabledBugTypes.flatMap {
            it.fields
        }.firstOrNull {
            it.name == BUG_FIELD_BUG_TYPE.key
        }

        return BugField(
            value = null,
            label = bugTypeField?.label ?: "",
            hint = context.getString(BUG_FIELD_BUG_TYPE.hintId),
            required = bugTypeField?.required ?: true,
            bugFieldType = BUG_FIELD_BUG_TYPE,
            updateAllowed = bugsAdapter.isUpdateAllowed(BUG_FIELD_BUG_TYPE.key)
        )
    }
}
