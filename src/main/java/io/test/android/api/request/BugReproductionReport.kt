/*
 * Request body saying whether a bug was reproduced, sent as "positive", with the device
 * configuration and attachments.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.AttachmentItem
import io.test.android.data.model.DeviceItem

data class BugReproductionReport(
    @Json(name = "positive") val canReproduce: Boolean,
    @Json(name = "device_configuration") val deviceItem: DeviceItem,
    @Json(name = "attachments") val attachment: List<AttachmentItem>
)
