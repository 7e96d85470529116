package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Error body of a failed call; error is the server's message.
 */
data class ErrorResponse(
    @Json(name = "error") val error: String? = null
)
