/*
 * Pairs a rejection reason's key, read from reject_reason, with its label; both default to empty
 * strings.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class InvitationRejectionReason(
        @Json(name = "reject_reason") val reasonKey: String = "",
        @Json(name = "label") val label: String = ""
)
