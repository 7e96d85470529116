/*
 * Drives a test cycle's chat: it subscribes to that cycle's realtime presence channel on creation
 * and unsubscribes when cleared, exposing pushed messages and the subscriber count straight from
 * the PusherManager. Message history and sending go through the repository on viewModelScope, each
 * result published to its own LiveData and each failure passed to handleError.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.api.pusher.PusherManager
import io.test.android.api.request.ChatMessageRequest
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ChatMessage
import io.test.android.data.repository.ChatRoomRepository
import kotlinx.coroutines.launch

class ChatRoomViewModel(
    private val repository: ChatRoomRepository,
    testCycleId: String
) : BaseViewModel() {

    private val _chatMessagesListResponse: MutableLiveData<List<ChatMessage>> = MutableLiveData()
    val messagesListResponse: LiveData<List<ChatMessage>> get() = _chatMessagesListResponse

    private val _chatMessageResponse: MutableLiveData<ChatMessage> = MutableLiveData()
    val sendMessageResponse: LiveData<ChatMessage> get() = _chatMessageResponse

    /**
     * The channel name is built from the cycle id given at construction, and a missing API token
     * is passed on as an empty string.
     */
    private val chatPusher: PusherManager<ChatMessage?> = PusherManager(
        repository.getApiToken() ?: "",
        "presence-test_cycle_$testCycleId",
        "message"
    ) {
        ChatMessage.fromJSONString(it)
    }

    init {
        chatPusher.subscribe()
    }

    fun pusherResponse(): LiveData<ChatMessage?> = chatPusher.pusherData()
    fun usersCountResponse(): LiveData<Int> = chatPusher.subscriberCount()


    fun getChatMessages(testCycleId: String, beforeId: Int?) {
        viewModelScope.launch {
            loading.value = true
            when (val response = repository.getChatMessages(testCycleId, beforeId)) {
                is ApiResponse.Success -> {
                    _chatMessagesListResponse.value = response.value.chatMessages
                }

                is ApiResponse.Failure -> {
                    handleError(response.error)
                }
            }
            loading.value = false
        }
    }


    fun sendChatMessage(id: String, request: ChatMessageRequest) {
        viewModelScope.launch {
            when (val response = repository.sendChatMessage(id, request)) {
                is ApiResponse.Success -> {
                    _chatMessageResponse.value = response.value.chatMessage
                }

                is ApiResponse.Failure -> handleError(response.error)
            }
        }
    }

    /**
     * Unsubscribing here releases the channel when the view model is destroyed, before the base
     * class's own cleanup runs.
     */
    override fun onCleared() {
        chatPusher.unsubscribe()
        super.onCleared()
    }
}
