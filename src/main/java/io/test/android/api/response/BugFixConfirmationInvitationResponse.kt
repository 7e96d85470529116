/*
 * Moshi model wrapping one bug fix confirmation invitation, defaulting to an empty invitation.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class BugFixConfirmationInvitationResponse(
        @Json(name = "bug_fix_confirmation")
        val invitation: BugFixConfirmationInvitation = BugFixConfirmationInvitation()
)
