/*
 * Moshi model wrapping the accepted tester invitation, which defaults to null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.TesterInvitation

data class AcceptInvitationsResponse(
    @Json(name = "tester_invitation")
    val invitation: TesterInvitation? = null
)
