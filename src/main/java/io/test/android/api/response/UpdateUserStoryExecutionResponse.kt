/*
 * Moshi wrapper reading the user_story_version_execution object from an update response.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class UpdateUserStoryExecutionResponse(
    @Json(name = "user_story_version_execution")
    val userStoryExecution: UserStoryDetailsExecution
)
