/*
 * Wraps the bug-fix confirmation API calls in invokeNetworkRequest, each returning an ApiResponse:
 * fetching invitation details, accepting, cancelling and submitting an execution report. It also
 * exposes the stored tester ID and API token from UserPreferences. Accept, cancel and submit
 * return only the execution object taken from the response body.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.BugFixExecutionReport
import io.test.android.api.request.SubmitBugFixConfirmationRequest
import io.test.android.api.response.BugFixConfirmationInvitationResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.BugFixConfirmationExecution

class BugFixConfirmationRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences
) {
    /**
     * Read from preferences on every access, not cached.
     */
    val testerId: String
        get() {
            return preferences.userID
        }
    /**
     * A missing token is returned as an empty string instead of null.
     */
    val apiToken: String
        get() {
            return preferences.apiToken ?: ""
        }

    suspend fun getBugFixConfirmationDetails(invitationId: String): ApiResponse<BugFixConfirmationInvitationResponse> {
        return invokeNetworkRequest {
            apiService.getBugFixConfirmationDetails(invitationId)
        }
    }

    /**
     * Accept takes the confirmation id, while cancel takes an execution id. Both return the
     * response's runningExecution.
     */
    suspend fun acceptBugFixConfirmation(bugFixConfirmationId: String): ApiResponse<BugFixConfirmationExecution> {
        return invokeNetworkRequest {
            apiService.acceptBugFixConfirmation(bugFixConfirmationId).runningExecution
        }
    }

    suspend fun cancelBugFixConfirmation(bugFixExecutionId: String): ApiResponse<BugFixConfirmationExecution> {
        return invokeNetworkRequest {
            apiService.cancelBugFixConfirmation(bugFixExecutionId).runningExecution
        }
    }

    /**
     * Wraps the report in a SubmitBugFixConfirmationRequest before sending it. The result comes
     * from confirmationExecution rather than runningExecution.
     */
    suspend fun submitBugFixExecutionReport(executionId: String, report: BugFixExecutionReport): ApiResponse<BugFixConfirmationExecution> {
        return invokeNetworkRequest {
            val request = SubmitBugFixConfirmationRequest(report)
            apiService.submitBugFixExecutionReport(executionId, request).confirmationExecution
        }
    }
}
