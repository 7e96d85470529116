/*
 * Fetches the details of one user story by id and hands the whole service response to the caller
 * as an ApiResponse through invokeNetworkRequest.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.UserStoryDetailsResponse
import io.test.android.api.service.BaseApiService

class UserStoryTestingDetailsRepository(private val apiService: BaseApiService) {
    suspend fun getUserStoryDetails(storyId: String): ApiResponse<UserStoryDetailsResponse?> {
        return invokeNetworkRequest {
            apiService.getUserStoryDetails(storyId)
        }
    }
}
