/*
 * Maps a comment's JSON "body" key to commentText, which is empty by default.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class BugComment(
    @Json(name = "body")
    val commentText: String = ""
)
