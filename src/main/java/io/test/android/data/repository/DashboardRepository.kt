/*
 * Returns the stored user ID and API token from UserPreferences, and wraps two BaseApiService
 * calls in invokeNetworkRequest so callers get an ApiResponse.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.TesterInvitationsResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.Bug

class DashboardRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences
) {

    fun getTesterId(): String? {
        return preferences.userID
    }

    fun getApiToken(): String {
        // A missing token becomes an empty string, so this never returns null, unlike getTesterId.
        return preferences.apiToken ?: ""
    }

    suspend fun getAcceptedTestInvitations(): ApiResponse<TesterInvitationsResponse> = invokeNetworkRequest {
        apiService.getAcceptedTestInvitations()
    }

    suspend fun getBugsWithUnreadComments(): ApiResponse<List<Bug>> = invokeNetworkRequest {
        // Only the bugs field of the service response is kept, so the ApiResponse carries a
        // List<Bug>.
        apiService.getBugsWithUnreadComments().bugs
    }
}
