/*
 * Moshi model for the reply to accepting a bug fix confirmation invitation; the execution defaults
 * to an empty instance, not null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.BugFixConfirmationExecution

data class AcceptBugFixConfirmationInvitationResponse(
        @Json(name = "bug_fix_confirmation_execution")
        val runningExecution: BugFixConfirmationExecution = BugFixConfirmationExecution()
)
