/*
 * Moshi payload of one user story execution result, carried by SubmitUserStoryRequest.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.AttachmentItem
import io.test.android.data.model.DeviceItem

/**
 * Attachment and device lists default to empty; status is the only non-null field without a
 * default.
 */
data class UserStoryVersionExecution(
    @Json(name = "attachments") val attachments: List<AttachmentItem> = listOf(),
    @Json(name = "bug_id") val bugId: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "device_configurations") val deviceConfigs: List<DeviceItem> = listOf(),
    @Json(name = "execution_time") val executionTime: Int?,
    @Json(name = "status") val status: String
)
