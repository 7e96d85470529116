/*
 * Parses a device from an org.json object by reading its own fields and then its nested category,
 * vendor and operating system objects through their own parsers. Every key is required, so an
 * absent key throws JSONException and no partial device is returned.
 */
package io.test.android.model.devices

import org.json.JSONException
import org.json.JSONObject

class Device(
        var id: Int? = null,
        var name: String = "",
        var category: Category? = null,
        var vendor: Vendor? = null,
        var operatingSystem: OperatingSystem? = null,
        var iconName: String = ""
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJSONObject(device: JSONObject): Device {
            val parsedDevice = Device()
            parsedDevice.id = device.getInt("id")
            parsedDevice.name = device.getString("name")
            // The icon name feeds SelectedDevice's device icon lookup.
            parsedDevice.iconName = device.getString("icon_name")
            val category = device.getJSONObject("category")
            parsedDevice.category = Category.fromJSONObject(category)
            val vendor = device.getJSONObject("vendor")
            parsedDevice.vendor = Vendor.fromJSONObject(vendor)
            val operatingSystem = device.getJSONObject("operating_system")
            parsedDevice.operatingSystem = OperatingSystem.fromJSONObject(operatingSystem)
            return parsedDevice
        }
    }
}
