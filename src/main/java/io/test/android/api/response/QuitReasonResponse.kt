/*
 * Moshi maps JSON keys quit_reason and label onto two non-null strings.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class QuitReasonResponse(
    @Json(name = "quit_reason")
    val quitReason: String,
    
    @Json(name = "label")
    val label: String
)
