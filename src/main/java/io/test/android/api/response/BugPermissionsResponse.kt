/*
 * Moshi wrapper holding one required BugPermission under "bug_permission".
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class BugPermissionsResponse(
    @Json(name = "bug_permission")
    var bugPermission: BugPermission
)
