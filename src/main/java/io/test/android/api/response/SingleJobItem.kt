/*
 * Holds one job entry read from JSON by Moshi, each property bound to its snake_case key through
 * @Json.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Only jobType and active may be null; other fields default to empty strings, and creationDate
 * keeps the raw created_at text.
 */
data class SingleJobItem(
        @Json(name = "id") val id: String = "",
        @Json(name = "task_id") val taskId: String = "",
        @Json(name = "invitation_id") val invitationId: String = "",
        @Json(name = "job_type") val jobType: String? = null,
        @Json(name = "job_name") val jobName: String = "",
        @Json(name = "invitation_type") val invitationType: String = "",
        @Json(name = "icon_name") val iconName: String = "",
        @Json(name = "title") val title: String = "",
        @Json(name = "subtitle") val subtitle: String = "",
        @Json(name = "active") val active: Boolean? = null,
        @Json(name = "created_at") val creationDate: String = ""
)
