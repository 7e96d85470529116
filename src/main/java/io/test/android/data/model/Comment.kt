/*
 * A comment record mapped from JSON by Moshi; the creation time stays a raw string.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class Comment(
        @Json(name = "id")
        val id: Int,
        @Json(name = "author")
        val author: Author,
        @Json(name = "body")
        val body: String,
        @Json(name = "created_at")
        val created: String
)
