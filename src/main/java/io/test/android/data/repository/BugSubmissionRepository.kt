/*
 * Groups the bug submission and test session calls on BaseApiService, running each inside
 * invokeNetworkRequest so that every method returns an ApiResponse. Most methods pass the service
 * result straight through, while the feature, submit and update calls keep a single field of the
 * reply. The class holds no state other than the service.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.SimilarBugsRequest
import io.test.android.api.request.SubmitBugRequest
import io.test.android.api.request.TestSessionRequest
import io.test.android.api.response.SimilarBugsResponse
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.BugDetails
import io.test.android.data.model.BugReport
import io.test.android.data.model.Option
import io.test.android.data.model.SubmissionBugType
import io.test.android.data.model.TestFeature

class BugSubmissionRepository(private val apiService: BaseApiService) {

    suspend fun loadTestFeatures(testCycleId: String): ApiResponse<out List<TestFeature>> =
        invokeNetworkRequest {
            // Only the testFeatures list of the reply is kept, and the literal true is passed to
            // the service unchanged.
            apiService.getTestFeatures(testCycleId, true).testFeatures
        }

    suspend fun loadBugTypes(testCycleId: String): ApiResponse<out List<SubmissionBugType>> =
        invokeNetworkRequest {
            apiService.getBugTypes(testCycleId)
        }

    suspend fun submitNewBug(
        testCycleId: String,
        bugDetails: BugDetails
    ): ApiResponse<BugReport> =
        invokeNetworkRequest {
            // A new bug is keyed by test cycle id, and its details are wrapped in the same
            // SubmitBugRequest that updateBug uses.
            apiService.submitBug(
                testCycleId,
                SubmitBugRequest(bugDetails)
            ).bugReport
        }

    suspend fun updateBug(
        bugId: String,
        bugDetails: BugDetails
    ): ApiResponse<BugReport> =
        invokeNetworkRequest {
            // Unlike submitNewBug, this call targets an existing bug id rather than a test cycle,
            // and it returns the bugReport from the reply.
            apiService.updateBug(
                bugId,
                SubmitBugRequest(bugDetails)
            ).bugReport
        }

    suspend fun getSimilarBugs(
        testCycleId: String,
        similarBugsRequest: SimilarBugsRequest
    ): ApiResponse<SimilarBugsResponse> {
        return invokeNetworkRequest {
            apiService.getSimilarBugs(testCycleId, similarBugsRequest)
        }
    }

    suspend fun getActiveTestSession(): ApiResponse<TestSessionResponse> =
        invokeNetworkRequest {
            apiService.getActiveTestSession()
        }

    suspend fun extendTestSession(request: TestSessionRequest): ApiResponse<TestSessionResponse> =
        invokeNetworkRequest {
            apiService.extendTestSession(request)
        }

    suspend fun getTestSessionLengths(): ApiResponse<out List<Option>> =
        invokeNetworkRequest {
            apiService.getTestSessionLengths()
        }
}
