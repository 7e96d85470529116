/*
 * Wraps a TesterInvitation from key tester_invitation, defaulting to a new TesterInvitation(),
 * with a nullable error that must be passed.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.TesterInvitation

data class InvitationDetailsResponse(
    @Json(name = "tester_invitation") val invitation: TesterInvitation = TesterInvitation(),
    var error: String?
)
