/*
 * Pairs a nullable InvitationAccess from key tester_invitation_access with a nullable error.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class InvitationAccessResponse(
    @Json(name = "tester_invitation_access") var invitationAccess: InvitationAccess?,
    var error: String?)
