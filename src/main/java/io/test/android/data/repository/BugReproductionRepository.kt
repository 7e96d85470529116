/*
 * Wraps three bug-reproduction calls on BaseApiService, each run inside invokeNetworkRequest so
 * that callers get an ApiResponse rather than the raw service result. The two invitation calls
 * take an invitation id and return the invitation response, while the report call is keyed by bug
 * id.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.BugReproductionReport
import io.test.android.api.request.SubmitBugReproductionRequest
import io.test.android.api.response.BugReproductionInvitationResponse
import io.test.android.api.response.SubmittedBugReproductionReport
import io.test.android.api.service.BaseApiService

class BugReproductionRepository(private val apiService: BaseApiService) {

    suspend fun getReproductionDetails(invitationId: String): ApiResponse<BugReproductionInvitationResponse> =
        invokeNetworkRequest {
            apiService.getBugReproductionDetails(invitationId)
        }

    suspend fun acceptBugReproduction(invitationId: String): ApiResponse<BugReproductionInvitationResponse> =
        invokeNetworkRequest {
            apiService.acceptBugReproduction(invitationId)
        }

    suspend fun submitBugReproductionReport(
        bugId: String,
        report: BugReproductionReport
    ): ApiResponse<SubmittedBugReproductionReport> =
        invokeNetworkRequest {
            // The report is wrapped in SubmitBugReproductionRequest for sending, and only the
            // nested reproductionReport of the reply is returned.
            apiService.submitBugReproductionReport(
                bugId,
                SubmitBugReproductionRequest(report)
            ).reproductionReport
        }
}
