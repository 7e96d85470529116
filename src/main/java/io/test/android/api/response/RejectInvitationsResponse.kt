/*
 * Wraps the optional tester_invitation object, which defaults to null when not supplied.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.TesterInvitation

data class RejectInvitationsResponse(@Json(name = "tester_invitation") val invitation: TesterInvitation? = null)
