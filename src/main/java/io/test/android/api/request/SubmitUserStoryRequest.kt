/*
 * Moshi body wrapping an execution under the user_story_version_execution key.
 */
package io.test.android.api.request

import com.squareup.moshi.Json

data class SubmitUserStoryRequest(
    @Json(name = "user_story_version_execution")
    val userStoryVersionExecution: UserStoryVersionExecution?
)
