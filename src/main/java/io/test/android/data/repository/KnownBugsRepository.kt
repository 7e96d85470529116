/*
 * Fetches the known bugs for one test cycle by passing its ID to BaseApiService inside
 * invokeNetworkRequest and returning the resulting ApiResponse wrapper.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.SimilarBugsResponse
import io.test.android.api.service.BaseApiService

class KnownBugsRepository(private val apiService: BaseApiService) {

    suspend fun getTestCycleKnowBugs(testCycleId: String):
        ApiResponse<SimilarBugsResponse> = invokeNetworkRequest {
        apiService.getTestCycleKnownBugs(testCycleId)
    }
}
