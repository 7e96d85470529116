/*
 * Reads a tester's invitations and the active test session from BaseApiService. Each suspend
 * method wraps one parameterless service call in invokeNetworkRequest and returns the reply
 * unchanged inside an ApiResponse.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.response.TestSessionResponse
import io.test.android.api.response.TesterInvitationsResponse
import io.test.android.api.service.BaseApiService

class TesterInvitationsRepository(private val apiService: BaseApiService) {

    suspend fun testerInvitations(): ApiResponse<TesterInvitationsResponse> = invokeNetworkRequest {
        apiService.testerInvitations()
    }

    suspend fun getActiveTestSession(): ApiResponse<TestSessionResponse> = invokeNetworkRequest {
        apiService.getActiveTestSession()
    }

}
