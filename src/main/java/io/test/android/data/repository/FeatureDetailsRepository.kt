/*
 * Wraps three BaseApiService calls about a test feature and its user stories in
 * invokeNetworkRequest, so each result arrives as an ApiResponse. The feature and story calls
 * unwrap a single field of the service response before returning it.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.TestReadConfirmationData
import io.test.android.api.response.UserStoryDetailsExecution
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.TestFeature

class FeatureDetailsRepository(
    private val apiService: BaseApiService
) {
    suspend fun getFeatureDetails(featureId: String): ApiResponse<TestFeature> = invokeNetworkRequest {
        apiService.getTestFeatureDetails(featureId).testFeature
    }

    /**
     * The reply has the same TestReadConfirmationData type as the request and is returned as it
     * comes back from the service.
     */
    suspend fun confirmFeatureRead(testCycleId: String, request: TestReadConfirmationData): ApiResponse<TestReadConfirmationData> = invokeNetworkRequest {
        apiService.testerReadConfirmations(
            testCycleId = testCycleId,
            testReadConfirmRequest = request
        )
    }

    suspend fun startUserStory(storyId: String): ApiResponse<UserStoryDetailsExecution> = invokeNetworkRequest {
        apiService.startUserStoryTestExecution(storyId).userStoryExecution
    }
}
