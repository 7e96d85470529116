/*
 * Carries a count plus the permission flags nested under the permissions key.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class SingleJobMeta(
        @Json(name = "count") val count: Int = 0,
        @Json(name = "permissions") val permission: SingleJobPermission = SingleJobPermission()
)
