/*
 * Holds one bug fix confirmation execution read by Moshi from snake_case JSON keys; getState turns
 * the raw status text into BugFixConfirmationStatus, or null for unlisted values.
 */
package io.test.android.data.model

import com.squareup.moshi.Json
import io.test.android.model.devices.DeviceRequirement

class BugFixConfirmationExecution(
    @Json(name = "id") var id: String = "",
    @Json(name = "status") var status: String = "",
    @Json(name = "time_left") var timeLeft: Long? = null,
    @Json(name = "expire_at") var expireAt: Long? = null,
    @Json(name = "requirements") var deviceRequirement: DeviceRequirement? = null,
    @Json(name = "created_at") var createdAt: String? = "",
) {
    fun getState(): BugFixConfirmationStatus? {
        return BugFixConfirmationStatus.findStatus(status)
    }
}
