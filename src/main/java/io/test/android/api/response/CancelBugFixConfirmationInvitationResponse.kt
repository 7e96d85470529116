/*
 * Moshi reply to cancelling a fix-confirmation invitation, holding the execution under
 * "bug_fix_confirmation_execution", defaulting to an empty BugFixConfirmationExecution.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugFixConfirmationExecution

data class CancelBugFixConfirmationInvitationResponse(
    @Json(name = "bug_fix_confirmation_execution")
    val runningExecution: BugFixConfirmationExecution = BugFixConfirmationExecution()
)
