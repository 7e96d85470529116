/*
 * Holds a device and its browsers. It is built from an API DeviceConfig by wrapping each browser
 * in BrowserData.
 */
package io.test.android.data.model

import io.test.android.api.response.DeviceConfig

data class DeviceData(
    val id: String = "",
    val name: String = "",
    val browsers: List<BrowserData> = emptyList()
) {
    /**
     * The browsers keep the order they have in the config's list.
     */
    constructor(deviceConfig: DeviceConfig) : this(
        id = deviceConfig.id,
        name = deviceConfig.deviceName,
        browsers = deviceConfig.browsers.map { BrowserData(it) }
    )

    // Copies the browser list with every browser unselected
    fun clone() = DeviceData(
        id = this.id,
        name = this.name,
        browsers = this.browsers.map { it.copy(selected = false) }
    )
}
