/*
 * Holds one bug attachment as read by Moshi, each property bound to its snake_case JSON key; only
 * id is non-null, defaulting to an empty string.
 */
package io.test.android.model

import com.squareup.moshi.Json

class BugAttachment(
        @Json(name = "id")             var id: String = "",
        @Json(name = "content_type")   var contentType: String? = null,
        @Json(name = "file_type")      var fileType: String? = null,
        @Json(name = "url")            var url: String? = null,
        @Json(name = "thumbnail_urls") var thumbnails: Map<String, String>? = null
)
