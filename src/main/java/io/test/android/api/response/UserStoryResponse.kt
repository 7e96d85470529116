/*
 * Moshi model of a story version with its optional execution.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Only id is non-null; it defaults when absent.
 */
data class UserStoryResponse(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "user_story_version_execution") val execution: UserStoryDetailsExecution? = null
)
