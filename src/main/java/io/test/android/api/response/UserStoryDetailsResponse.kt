/*
 * Moshi wrapper holding the user_story_version object of a details response.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class UserStoryDetailsResponse(
    @Json(name = "user_story_version")
    val userStoryResponse: UserStoryResponse
)
