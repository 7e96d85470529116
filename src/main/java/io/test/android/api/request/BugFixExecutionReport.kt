/*
 * Request body for a bug-fix report: a status event, a comment defaulting to empty, the device
 * configuration and its attachments.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.AttachmentItem
import io.test.android.data.model.DeviceItem

data class BugFixExecutionReport(
    @Json(name = "status_event") val status: String,
    @Json(name = "comment") val comment: String = "",
    @Json(name = "device_configuration") val deviceItem: DeviceItem,
    @Json(name = "attachments") val attachment: List<AttachmentItem>
)
