/*
 * JSON model of a session comment; by default the id and reason are empty and the length is null.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class SessionComment(
    @Json(name = "id") val id: String = "",
    @Json(name = "length") var length: Int? = null,
    @Json(name = "extention_reason") val extentionReason: String? = ""
)
