package io.test.android.data.model

/**
 * Pairs a BugFieldOption with its selection state.
 */
data class SingleSelectionBugFieldOption(
    val fieldOption: BugFieldOption,
    var selected: Boolean = false
)
