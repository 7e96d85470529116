/*
 * Holds a vendor's id and name; fromJSONObject fills both from JSON and throws if either key is
 * missing.
 */
package io.test.android.model.devices

import org.json.JSONObject

class Vendor (
    var id: Int? = null,
    var name: String = ""
){
    companion object {
        fun fromJSONObject(vendor: JSONObject): Vendor {
            return Vendor().apply {
                id = vendor.getInt("id")
                name = vendor.getString("name")
            }
        }
    }
}
