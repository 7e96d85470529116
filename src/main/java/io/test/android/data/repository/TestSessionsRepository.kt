/*
 * Fetches the test sessions for a list of test cycle ids through one BaseApiService call, which is
 * wrapped in invokeNetworkRequest and returned as an ApiResponse.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.TestSessionListResponse
import io.test.android.api.service.BaseApiService

class TestSessionsRepository(private val apiService: BaseApiService) {

    suspend fun getTestSessions(testCycleIds: List<String>): ApiResponse<TestSessionListResponse> = invokeNetworkRequest {
        apiService.getTestSessions(testCycleIds)
    }

}
