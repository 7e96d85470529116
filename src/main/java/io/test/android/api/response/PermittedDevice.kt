/*
 * Device id and label. It is a plain class, so equality is by identity.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

class PermittedDevice(
        @Json(name = "id")
        val id: String = "",

        @Json(name = "label")
        val label: String = ""
)
