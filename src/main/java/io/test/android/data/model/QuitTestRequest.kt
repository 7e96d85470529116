package io.test.android.data.model

import com.squareup.moshi.Json

/**
 * reasonKey is the quit_reason key of the chosen QuitReasonResponse.
 */
data class QuitTestRequest(
    @Json(name = "quit_reason") val reasonKey: String
)
