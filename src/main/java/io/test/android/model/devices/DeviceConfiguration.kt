/*
 * Describes one configuration: a device, an operating system version and, optionally, the browsers
 * it offers. fromJSONObject requires id, device and operating_system_version, and it reads
 * browsers only when present. fromJSONArray runs each array element through fromJSONObject.
 * deviceName turns the parsed parts into a display label.
 */
package io.test.android.model.devices

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeviceConfiguration(
        var id: Int? = null,
        var device: Device? = null,
        var operatingSystemVersion: OperatingSystemVersion? = null,
        var browsers: List<Browser>? = null
) {
    /**
     * The label is empty when the device or version is missing. Category "Computers" gives
     * "Desktop | OS 1", and other categories give vendor and model, such as "V M | OS 1". A
     * missing nested name is printed as "null".
     */
    val deviceName: String
        get() {
            if (device == null) return ""
            if (operatingSystemVersion == null) return ""

            // The !! calls rely on the two null checks just above.
            val category = device!!.category?.name
            val os = device!!.operatingSystem?.name
            val version = operatingSystemVersion!!.name
            return if (category == "Computers") {
                "Desktop | $os $version"
            } else {
                val modelName = device!!.name
                val vendorName = device!!.vendor?.name
                "$vendorName $modelName | $os $version"
            }
        }

    companion object {
        @Throws(JSONException::class)
        fun fromJSONObject(deviceConfiguration: JSONObject): DeviceConfiguration {
            val parsedDeviceConfiguration = DeviceConfiguration()
            parsedDeviceConfiguration.id = deviceConfiguration.getInt("id")
            val device = deviceConfiguration.getJSONObject("device")
            parsedDeviceConfiguration.device = Device.fromJSONObject(device)
            val operatingSystemVersion = deviceConfiguration.getJSONObject("operating_system_version")
            parsedDeviceConfiguration.operatingSystemVersion = OperatingSystemVersion.fromJSONObject(operatingSystemVersion)
            // Without this key the list stays null, and DeviceRequirement then offers no browser
            // options for this configuration.
            if (deviceConfiguration.has("browsers")) {
                val browsers = deviceConfiguration.getJSONArray("browsers")
                parsedDeviceConfiguration.browsers = Browser.fromJSONArray(browsers)
            }
            return parsedDeviceConfiguration
        }

        @Throws(JSONException::class)
        fun fromJSONArray(deviceConfigurations: JSONArray): List<DeviceConfiguration> {
            val parsedDeviceConfigurations = ArrayList<DeviceConfiguration>()
            val size = deviceConfigurations.length()
            var index = 0
            while (index < size) {
                val deviceConfiguration = deviceConfigurations.getJSONObject(index)
                parsedDeviceConfigurations.add(fromJSONObject(deviceConfiguration))
                index += 1
            }
            return parsedDeviceConfigurations
        }
    }
}
