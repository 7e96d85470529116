/*
 * Models a chat message read from JSON by Moshi, with three @Transient fields for local display
 * state, plus a companion parser that builds a message from a raw JSON string through org.json.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

import org.json.JSONObject

data class ChatMessage(
    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "body")
    var body: String? = null,

    @Json(name = "author")
    var author: Author? = null,

    @Json(name = "timestamp")
    var timestamp: Long? = null,

    @Json(name = "uid")
    var uid: String? = null,

    @Transient
    var isDelivered: Boolean = true,

    @Transient
    var isMarked: Boolean = false,

    @Transient
    var timePassed: String? = ""
) {
    companion object {
        /**
         * Returns null on null or empty input; malformed JSON makes the JSONObject constructor
         * throw.
         */
        fun fromJSONString(jsonData: String?): ChatMessage? {
            if (jsonData == null || jsonData.isEmpty()) {
                return null
            }
            val json = JSONObject(jsonData)
            val message = ChatMessage()

            // optInt and optLong yield 0 for missing keys, so id and timestamp always end up
            // non-null here.
            message.id = json.optInt("id")
            // The body comes from html_body rather than body.
            message.body = json.optString("html_body")

            val jsonAuthor = json.optJSONObject("author")
            val author =  Author(jsonAuthor?.optString("id"))
            author.apply {
                name = jsonAuthor?.optString("name")
                type = jsonAuthor?.optString("role")
            }
            message.author = author
            message.timestamp = json.optLong("timestamp")
            message.uid = json.optString("uid")

            return message
        }
    }
}
