/*
 * Builds a category from an org.json object; both id and name are required, and a missing or
 * mistyped one throws JSONException.
 */
package io.test.android.model.devices

import org.json.JSONException
import org.json.JSONObject

class Category(
        var id: Int? = null,
        var name: String = ""
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJSONObject(category: JSONObject): Category {
            val parsedCategory = Category()
            parsedCategory.id = category.getInt("id")
            parsedCategory.name = category.getString("name")
            return parsedCategory
        }
    }
}
