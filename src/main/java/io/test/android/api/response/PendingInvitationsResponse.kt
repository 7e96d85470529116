/*
 * Maps the pending-invitations payload, holding the invitation list plus access metadata.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class PendingInvitationsResponse(
        @Json(name = "tester_invitations")
        val invitations: List<PendingTestInvitation>? = emptyList(),
        @Json(name = "meta")
        val invitationMeta: InvitationMeta? = null

) {

    /**
     * False when the meta or its permission is absent.
     */
    val hasAccess get() = invitationMeta?.permission?.isAllowed ?: false
}
