/*
 * Pairs one form field's value with its label, hint, requirement and display flags.
 */
package io.test.android.data.model

data class BugField<V>(
    val value: V,
    val label: String,
    val hint: String,
    val required: Boolean,
    val bugFieldType: BugFieldType,
    val updateAllowed: Boolean,
    var showError: Boolean = false
)
