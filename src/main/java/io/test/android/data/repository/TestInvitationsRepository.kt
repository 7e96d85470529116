/*
 * Wraps the invitation endpoints of BaseApiService: listing pending invitations, checking
 * permitted devices, and accepting, rejecting or quitting with a reason key. Each suspend method
 * runs one service call inside invokeNetworkRequest and returns an ApiResponse. Some return the
 * reply unchanged, and others pick out one field first. The class holds no state beyond the
 * injected service.
 */
package io.test.android.data.repository

import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.AcceptInvitationRequest
import io.test.android.api.request.RejectInvitationRequest
import io.test.android.api.response.PendingInvitationsResponse
import io.test.android.api.response.PermittedDevice
import io.test.android.api.response.QuitReasonResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.InvitationRejectionReason
import io.test.android.data.model.QuitTestRequest
import io.test.android.data.model.TesterInvitation

class TestInvitationsRepository(private val apiService: BaseApiService) {

    suspend fun getPendingTestInvitations(): ApiResponse<PendingInvitationsResponse> =invokeNetworkRequest {
        apiService.getPendingTestInvitations()
    }

    /**
     * Only the devices list of the reply is returned, and the rest of the reply is dropped.
     */
    suspend fun checkAvailableDevices(invitationId: String): ApiResponse<List<PermittedDevice>> =invokeNetworkRequest {
        apiService.checkAvailableDevices(invitationId).devices
    }

    suspend fun acceptInvitation(
        invitationId: String,
        reasonKey: String,
    ): ApiResponse<TesterInvitation?> =invokeNetworkRequest {
        // The reason key goes in the request body, and the nullable invitation field of the reply
        // becomes the result.
        apiService.acceptInvitation(invitationId, AcceptInvitationRequest(reasonKey)).invitation
    }

    suspend fun getRejectionReasons(): ApiResponse<List<InvitationRejectionReason>> =invokeNetworkRequest {
        apiService.getRejectionReasons()
    }

    suspend fun rejectInvitation(
        invitationId: String,
        reasonKey: String,
    ): ApiResponse<TesterInvitation?> =invokeNetworkRequest {
        // This mirrors acceptInvitation but sends a RejectInvitationRequest.
        apiService.rejectInvitation(invitationId, RejectInvitationRequest(reasonKey)).invitation
    }

    suspend fun getQuiteReasons(): ApiResponse<List<QuitReasonResponse>> =invokeNetworkRequest {
        apiService.getQuitReasons()
    }

    suspend fun quitTest(
        testerInvitationId: String,
        reasonKey: String,
    ): ApiResponse<TesterInvitation?> =invokeNetworkRequest {
        // The id here is named testerInvitationId, unlike the invitationId of accept and reject.
        apiService.quitTest(testerInvitationId, QuitTestRequest(reasonKey)).invitation
    }

}
