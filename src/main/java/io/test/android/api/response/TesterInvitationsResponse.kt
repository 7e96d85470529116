/*
 * Moshi model pairing a list of tester invitations with a meta block; both take their defaults
 * when absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.TesterInvitation

data class TesterInvitationsResponse(
    @Json(name = "tester_invitations")
    val invitations: List<TesterInvitation> = listOf(),
    @Json(name = "meta")
    val invitationMeta: InvitationMeta? = null
) {
    /**
     * Yields 0 when meta is missing.
     */
    val count: Int
        get() = invitationMeta?.count ?: 0
}
