/*
 * Moshi maps the JSON options array to devices, which defaults to an empty list.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

class DevicePermission(
	@Json(name = "options") val devices: List<PermittedDevice> = listOf()
)
