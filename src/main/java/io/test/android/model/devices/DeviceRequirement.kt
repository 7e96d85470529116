/*
 * Holds a requirement's device configurations and whether a browser must be picked, and expands
 * them into selectable options. When a browser is required, each configuration yields one option
 * per browser, so a configuration with a null or empty browser list contributes none. Otherwise
 * each configuration yields exactly one option with no browser.
 */
package io.test.android.model.devices

import io.test.android.model.SelectedDevice
import org.json.JSONException
import org.json.JSONObject

class DeviceRequirement(val deviceConfigurations: List<DeviceConfiguration>, val browserRequired: Boolean) {

    fun deviceSelectOptions(): List<SelectedDevice> {
        // Two configurations offering 2 and 3 browsers give 5 options when a browser is required,
        // and 2 options when it is not.
        return if (browserRequired) {
            val options = ArrayList<SelectedDevice>()
            deviceConfigurations.forEach { deviceConfiguration ->
                deviceConfiguration.browsers?.let { browsers ->
                    for (browser in browsers) {
                        options.add(SelectedDevice(deviceConfiguration, browser))
                    }
                }
            }
            options
        } else {
            deviceConfigurations.map { deviceConfiguration ->
                SelectedDevice(deviceConfiguration, null)
            }
        }
    }

    companion object {
        @Throws(JSONException::class)
        fun fromJSONObject(requirements: JSONObject): DeviceRequirement {
            // Both keys are required; a missing one throws JSONException.
            val browserRequired = requirements.getBoolean("browser_required")
            val deviceConfigurations = DeviceConfiguration.fromJSONArray(requirements.getJSONArray("device_configurations"))
            return DeviceRequirement(deviceConfigurations, browserRequired)
        }
    }
}
