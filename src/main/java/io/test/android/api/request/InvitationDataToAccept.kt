package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * Model for accepting an invitation
 */
data class InvitationDataToAccept(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "terms") val acceptTerms: Boolean
)
