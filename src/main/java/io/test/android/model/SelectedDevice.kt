/*
 * Pairs one device configuration with an optional browser and derives the display label and
 * drawable icon names for that choice. The init block appends the browser name to the
 * configuration's label. It also maps the browser key and the device icon name onto listed icon
 * names, keeping generic names when there is no match. toJson builds the request body by string
 * templating and lists the browser id only when a browser is set.
 */
package io.test.android.model

import io.test.android.model.devices.Browser
import io.test.android.model.devices.Device
import io.test.android.model.devices.DeviceConfiguration
import java.util.Locale

class SelectedDevice(
    val deviceConfiguration: DeviceConfiguration,
    val browser: Browser?
) {

    companion object {
        /**
         * A derived browser icon name is used only if it equals one of these entries exactly.
         */
        private val AVAILABLE_BROWSER_ICONS = arrayOf(
                "ic_browsers_android_browser",
                "ic_browsers_chrome",
                "ic_browsers_edge",
                "ic_browsers_edge_chromium",
                "ic_browsers_firefox",
                "ic_browsers_ie_10",
                "ic_browsers_ie_11",
                "ic_browsers_ie_6",
                "ic_browsers_ie_7",
                "ic_browsers_ie_8",
                "ic_browsers_ie_9",
                "ic_browsers_incognito",
                "ic_browsers_maxthon",
                "ic_browsers_opera",
                "ic_browsers_opera_mini",
                "ic_browsers_safari",
                "ic_browsers_samsung_browser",
                "ic_browsers_silk",
                "ic_browsers_surfy",
                "ic_browsers_uc_browser",
                "ic_browsers_yandex"
        )

        private val AVAILABLE_DEVICE_ICONS = arrayOf(
                "ic_devices_computer_chrome_os",
                "ic_devices_computer_linux",
                "ic_devices_computer_mac_os",
                "ic_devices_computer_windows",
                "ic_devices_smart_tv",
                "ic_devices_smart_tv_android_tv",
                "ic_devices_smart_tv_netcast",
                "ic_devices_smart_tv_smart_interactive_tv",
                "ic_devices_smart_tv_smart_tv_alliance",
                "ic_devices_smart_tv_tizen",
                "ic_devices_smart_tv_webos",
                "ic_devices_smartphone_android",
                "ic_devices_smartphone_ios",
                "ic_devices_smartphone_windows_phone",
                "ic_devices_streaming",
                "ic_devices_streaming_android",
                "ic_devices_streaming_chromecast_os",
                "ic_devices_tablet",
                "ic_devices_tablet_android",
                "ic_devices_tablet_ios",
                "ic_devices_tablet_windows",
                "ic_devices_wearable",
                "ic_devices_wearable_tizen"
        )
    }

    /**
     * Stays null when no browser is given, which is distinct from the generic "ic_browsers" used
     * when a browser's key has no listed icon.
     */
    var browserIconName: String? = null

    /**
     * Copied once at construction from the configuration's computed label, so later changes to the
     * configuration do not update it.
     */
    var deviceName = deviceConfiguration.deviceName

    var deviceIconName = "ic_devices"

    init {
        // Specific icons are used only when bundled; otherwise the generic ones stay
        if (browser != null) {
            // A label "Desktop | OS 1" with browser name "B" becomes "Desktop | OS 1 - B".
            deviceName += " - ${browser.name}"
            browserIconName = "ic_browsers"

            // The key is lowercased with the default locale and hyphens become underscores, so key
            // "Samsung-Browser" gives "ic_browsers_samsung_browser", which is listed.
            browser.key?.let { key ->
                val iconName = "ic_browsers_${key.lowercase(Locale.getDefault()).replace("-", "_")}"
                if (AVAILABLE_BROWSER_ICONS.contains(iconName)) {
                    browserIconName = iconName
                }
            }
        }

        // The device icon name gets the same normalisation, so "smartphone-android" becomes
        // "ic_devices_smartphone_android"; with no device the generic "ic_devices" stays.
        deviceConfiguration.device?.let { device ->
            val iconName = "ic_devices_${device.iconName.lowercase(Locale.getDefault()).replace("-", "_")}"
            if (AVAILABLE_DEVICE_ICONS.contains(iconName)) {
                deviceIconName = iconName
            }
        }
    }

    /**
     * Ids are interpolated unquoted, so a null id is written as null. With configuration id 12 and
     * browser id 3 the result is {"id" : 12, "browsers" : [{ "id" : 3 }]}, with indentation
     * trimmed.
     */
    fun toJson(): String {
        return if (browser == null) {
            """
                {
                    "id" : ${deviceConfiguration.id}
                }
            """.trimIndent()
        } else {
            """
                {
                    "id" : ${deviceConfiguration.id},
                    "browsers" : [
                        { "id" : ${browser.id} }
                    ]
                }
            """.trimIndent()
        }
    }
}
