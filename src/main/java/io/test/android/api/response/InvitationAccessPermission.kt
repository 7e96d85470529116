/*
 * Reads the can_access_invitations_list flag into isAllowed, which defaults to false.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class InvitationAccessPermission(
    @Json(name = "can_access_invitations_list")  val isAllowed: Boolean = false
)
