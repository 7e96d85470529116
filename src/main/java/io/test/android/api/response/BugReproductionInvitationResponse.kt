/*
 * Moshi wrapper for the invitation under "bug_reproduction_invitation", defaulting to an empty
 * ReproductionInvitation.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class BugReproductionInvitationResponse(
    @Json(name = "bug_reproduction_invitation")
    val invitation: ReproductionInvitation = ReproductionInvitation()
)
