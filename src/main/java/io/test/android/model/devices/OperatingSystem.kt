/*
 * Holds an operating system's id and name, filled from a JSON object by fromJSONObject.
 */
package io.test.android.model.devices

import org.json.JSONObject

class OperatingSystem (
    var id: Int? = null,
    var name: String = ""
){
    companion object {
        fun fromJSONObject(operatingSystem: JSONObject): OperatingSystem {
            return OperatingSystem().apply {
                // Throws a JSONException if the key is absent.
                id = operatingSystem.getInt("id")
                name = operatingSystem.getString("name")
            }
        }
    }
}
