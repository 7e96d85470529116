package io.test.android.data.model

import io.test.android.api.response.DeviceBrowser

/**
 * A browser of a device configuration with its selection state.
 */
data class BrowserData(
    val id: String = "",
    val key: String = "",
    var selected: Boolean = false
) {
    constructor(browser: DeviceBrowser) : this(id = browser.id, key = browser.key)
}
