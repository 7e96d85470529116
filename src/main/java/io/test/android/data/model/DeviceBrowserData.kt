/*
 * Pairs a device id with the browser options that can be chosen for it.
 */
package io.test.android.data.model

data class DeviceBrowserData(
    val deviceId: String = "",
    val browsers: List<SingleSelectionBugFieldOption> = emptyList()
)
