/*
 * Moshi wrapper for a non-null list of chat messages under "chat_messages".
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.ChatMessage

data class ChatMessageListResponse(
    @Json(name = "chat_messages")
    val chatMessages: List<ChatMessage>
)
