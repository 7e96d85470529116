/*
 * Wraps a single tester_invitation object, which defaults to null when absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.TesterInvitation

data class QuitInvitationResponse(
        @Json(name = "tester_invitation")
        val invitation: TesterInvitation? = null
)
