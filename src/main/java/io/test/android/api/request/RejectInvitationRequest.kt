package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * reasonKey is the reject_reason key of the chosen InvitationRejectionReason.
 */
data class RejectInvitationRequest(
    @Json(name = "reject_reason") val reasonKey: String
)
