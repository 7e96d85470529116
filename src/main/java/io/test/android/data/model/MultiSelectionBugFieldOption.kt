package io.test.android.data.model

/**
 * Pairs a device BugFieldOption with the browsers selected for it.
 */
data class MultiSelectionBugFieldOption(
    val fieldOption: BugFieldOption,
    val selectedDevice: DeviceBrowserData = DeviceBrowserData()
)
