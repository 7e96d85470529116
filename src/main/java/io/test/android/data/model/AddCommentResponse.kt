/*
 * Response body whose comment Moshi reads from the JSON key "bug_comment".
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class AddCommentResponse(
    @Json(name = "bug_comment") val comment: Comment
)
