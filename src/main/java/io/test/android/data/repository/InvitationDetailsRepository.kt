/*
 * Gives callers one place to reach the invitation and test-session endpoints of BaseApiService and
 * a few values kept in UserPreferences. Every suspend method makes one service call inside
 * invokeNetworkRequest and returns the ApiResponse it produces, so callers branch on that wrapper
 * rather than on the raw service result. The non-suspend methods read or write preferences
 * directly and make no network call.
 */
package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.TestSessionRequest
import io.test.android.api.response.InvitationAccessResponse
import io.test.android.api.response.InvitationDetailsResponse
import io.test.android.api.response.QuitReasonResponse
import io.test.android.api.response.TestPermissionResponse
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.Option

class InvitationDetailsRepository(
    private val apiService: BaseApiService,
    private val preferences: UserPreferences,
) {

    fun getTesterId(): String? = preferences.userID

    /**
     * A null token becomes an empty string, so callers need no null check but must treat the empty
     * value as absent themselves.
     */
    fun getApiToken(): String = preferences.apiToken ?: ""

    suspend fun invitationDetails(id: String): ApiResponse<InvitationDetailsResponse> = invokeNetworkRequest {
        apiService.getInvitationDetails(id)
    }

    suspend fun unlockInvitation(id: String): ApiResponse<InvitationAccessResponse> = invokeNetworkRequest {
        apiService.unlockInvitation(id)
    }

    suspend fun createTestSession(request: TestSessionRequest): ApiResponse<TestSessionResponse> = invokeNetworkRequest {
        apiService.createTestSession(request)
    }

    /**
     * Extend and end take the same TestSessionRequest type as create and return the same
     * TestSessionResponse, so one request shape serves the whole session lifecycle.
     */
    suspend fun extendTestSession(request: TestSessionRequest): ApiResponse<TestSessionResponse> = invokeNetworkRequest {
        apiService.extendTestSession(request)
    }

    suspend fun endTestSession(request: TestSessionRequest): ApiResponse<TestSessionResponse> = invokeNetworkRequest {
        apiService.endTestSession(request)
    }

    suspend fun getActiveTestSession(): ApiResponse<TestSessionResponse> = invokeNetworkRequest {
        apiService.getActiveTestSession()
    }

    suspend fun getTestSessionLengths(): ApiResponse<List<Option>> = invokeNetworkRequest {
        apiService.getTestSessionLengths()
    }

    /**
     * The cycle ID is an Int here, while storeTestCycleId and isTestCycleIdStored take a String,
     * so callers convert between the two.
     */
    suspend fun getTestPermissions(testCycleId: Int): ApiResponse<TestPermissionResponse> = invokeNetworkRequest {
        apiService.getTestPermissions(testCycleId)
    }

    fun storeTestCycleId(testCycleId: String) {
        preferences.storeTestCycleId(testCycleId)
    }

    fun isTestCycleIdStored(testCycleId: String) = preferences.isTestCycleIdStored(testCycleId)

    suspend fun getQuiteReasons(): ApiResponse<List<QuitReasonResponse>> = invokeNetworkRequest {
        apiService.getQuitReasons()
    }
}
