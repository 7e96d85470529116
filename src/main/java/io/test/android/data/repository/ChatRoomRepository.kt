package io.test.android.data.repository

import io.test.android.UserPreferences
import io.test.android.api.ApiResponse
import io.test.android.api.invokeNetworkRequest
import io.test.android.api.request.ChatMessageRequest
import io.test.android.api.response.ChatMessageListResponse
import io.test.android.api.response.ChatMessageResponse
import io.test.android.api.service.BaseApiService

class ChatRoomRepository(
    private val preferences: UserPreferences,
    private val apiService: BaseApiService
) {
    /**
     * beforeId is forwarded unchanged as the beforeId argument, null included, and the call runs
     * inside invokeNetworkRequest so callers get an ApiResponse.
     */
    suspend fun getChatMessages(testCycleId: String, beforeId: Int?): ApiResponse<ChatMessageListResponse> = invokeNetworkRequest {
        apiService.getChatMessages(testCycleId, beforeId = beforeId)
    }

    suspend fun sendChatMessage(testCycleId: String, request: ChatMessageRequest): ApiResponse<ChatMessageResponse> = invokeNetworkRequest {
        apiService.sendChatMessage(testCycleId, request)
    }

    /**
     * Returns null when no token is stored, unlike DashboardRepository.getApiToken, which
     * substitutes an empty string.
     */
    fun getApiToken(): String? = preferences.apiToken
}
