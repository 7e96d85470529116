/*
 * Parses browser entries from org.json data. fromJSONArray walks the array by index and hands each
 * element to fromJSONObject. Any malformed element therefore throws JSONException and aborts the
 * whole list.
 */
package io.test.android.model.devices

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Browser(
        var id: Int? = null,
        var name: String = "",
        var key: String = ""
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJSONObject(browser: JSONObject): Browser {
            val parsedBrowser = Browser()
            parsedBrowser.id = browser.getInt("id")
            parsedBrowser.name = browser.getString("name")
            // The key is optional; when it is absent it stays empty, and SelectedDevice then finds
            // no listed icon and keeps the generic one.
            if (browser.has("key")) {
                parsedBrowser.key = browser.getString("key")
            }
            return parsedBrowser
        }

        @Throws(JSONException::class)
        fun fromJSONArray(browsers: JSONArray): List<Browser> {
            val parsedBrowsers = ArrayList<Browser>()
            val size = browsers.length()
            var index = 0
            while (index < size) {
                val browser = browsers.getJSONObject(index)
                parsedBrowsers.add(fromJSONObject(browser))
                index += 1
            }
            return parsedBrowsers
        }
    }
}
