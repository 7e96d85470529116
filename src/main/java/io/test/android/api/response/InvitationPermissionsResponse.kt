package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * The devices the tester may accept the invitation with.
 */
data class InvitationPermissionsResponse(
    @Json(name = "devices") val devicePermission: DevicePermission = DevicePermission()
) {
    val devices: List<PermittedDevice>
        get() = devicePermission.devices
}
