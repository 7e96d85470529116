/*
 * Moshi wrapper for a single required ChatMessage under key "chat_message".
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.ChatMessage

data class ChatMessageResponse(
    @Json(name = "chat_message")
    val chatMessage: ChatMessage
)
