/*
 * Wraps the bug_comments JSON array as a nullable list of Comment that defaults to empty.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class GetCommentsResponse @JvmOverloads constructor(
    @Json(name = "bug_comments") val comments: List<Comment>? = emptyList()
)
