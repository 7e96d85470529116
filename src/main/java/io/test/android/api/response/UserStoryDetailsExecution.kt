/*
 * Moshi model for one execution of a user story version: its status and manager status, feature,
 * tester, linked bug, timing, attachments, device requirements and reported devices. The same type
 * is nested in both UserStoryResponse and UpdateUserStoryExecutionResponse, so the details and
 * update endpoints decode to one shape.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReportAttachment
import io.test.android.data.model.Feature
import io.test.android.data.model.ReportedDevice

/**
 * Every field is nullable with a default, so a key absent from the JSON takes its default; id
 * alone defaults to an empty string rather than null, and user_story_version_id lands in
 * userStoryId.
 */
data class UserStoryDetailsExecution (
    @Json(name = "id") val id: String? = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "manager_status") val managerStatus: String? = null,
    @Json(name = "feature") val feature: Feature? = null,
    @Json(name = "test_cycle_id") val testCycleId: String? = null,
    @Json(name = "user_story_version_id") val userStoryId: String? = null,
    @Json(name = "tester") val tester: Tester? = null,
    @Json(name = "bug") val linkedBug: LinkedBug? = null,
    @Json(name = "finished_at") val finishedAt: String? = null,
    @Json(name = "time_left") val timeLeft: Int? = null,
    @Json(name = "total_length") val totalLength: Int? = null,
    @Json(name = "attachments") val attachments: List<BugReportAttachment>? = null,
    @Json(name = "requirements") val deviceRequirement: DeviceRequirements? = null,
    @Json(name = "devices") val devices: List<ReportedDevice>? = null
)
