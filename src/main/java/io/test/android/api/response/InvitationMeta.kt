package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * count is the total number of invitations, which may differ from the size of the returned page.
 */
data class InvitationMeta(
        @Json(name = "count") val count: Int = 0,
        @Json(name = "permissions") val permission: InvitationAccessPermission? = null
)
