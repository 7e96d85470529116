/*
 * Holds an operating system version's id and name, parsed from a JSON object where both keys are
 * required.
 */
package io.test.android.model.devices

import org.json.JSONObject

class OperatingSystemVersion (
    var id: Int? = null,
    var name: String = ""
){
    companion object {
        fun fromJSONObject(operatingSystemVersion: JSONObject): OperatingSystemVersion {
            return OperatingSystemVersion().apply {
                // id stays null only on objects built without this parser.
                id = operatingSystemVersion.getInt("id")
                name = operatingSystemVersion.getString("name")
            }
        }
    }
}
