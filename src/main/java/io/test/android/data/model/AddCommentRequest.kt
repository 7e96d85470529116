/*
 * Request body that Moshi writes with the comment under the JSON key "bug_comment".
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class AddCommentRequest(
    @Json(name = "bug_comment") val comment: BugComment
)
