package io.test.android.api.request

import android.os.Build
import com.squareup.moshi.Json

/**
 * Model for device token registration
 *
 * @property[token] push notification token
 * @property[deviceModel] mobile device model
 * @property[deviceOS] mobile device OS
 */
data class DeviceTokenRegistrationRequest(
    @Json(
        name = "token"
    )
    val token: String,
    @Json(
        name = "device_model"
    )
    val deviceModel: String,
    @Json(
        name = "os_version"
    )
    val deviceOS: String
) {

    /**
     * @param[deviceToken] push notification token
     */
    constructor(deviceToken: String) : this(
        deviceToken,
        Build.MODEL, "Android ${Build.VERSION.RELEASE}"
    )
}
