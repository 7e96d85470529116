/*
 * Moshi-parsed reply that wraps one bug fix confirmation execution, read from
 * bug_fix_confirmation_execution.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.BugFixConfirmationExecution

data class SubmitBugFixConfirmationResponse(
        @Json(name = "bug_fix_confirmation_execution") val confirmationExecution: BugFixConfirmationExecution
)
