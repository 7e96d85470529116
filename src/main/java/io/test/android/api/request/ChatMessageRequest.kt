/*
 * Wraps one ChatMessage under the "chat_message" key for sending.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.ChatMessage

data class ChatMessageRequest(
    @Json(name = "chat_message") val chatMessage: ChatMessage
)
