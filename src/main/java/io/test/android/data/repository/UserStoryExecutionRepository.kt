/*
 * Wraps the cancel and submit calls for one user story execution, pulling the execution out of
 * each service response and returning it as an ApiResponse through invokeNetworkRequest.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.SubmitUserStoryRequest
import io.test.android.api.response.UserStoryDetailsExecution
import io.test.android.api.service.BaseApiService

class UserStoryExecutionRepository(val baseApiService: BaseApiService) {

    suspend fun cancelUserStory(executionId: String): ApiResponse<UserStoryDetailsExecution?> {
        return invokeNetworkRequest {
            // Only the userStoryExecution field reaches the caller, and the rest of the cancel
            // response is dropped.
            baseApiService.cancelUserStory(executionId).userStoryExecution
        }
    }

    suspend fun submitUserStory(request: SubmitUserStoryRequest, executionId: String): ApiResponse<UserStoryDetailsExecution?> {
        return invokeNetworkRequest {
            baseApiService.submitUserStory(request, executionId).userStoryExecution
        }
    }
}
