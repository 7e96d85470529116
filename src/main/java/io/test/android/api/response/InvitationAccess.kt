/*
 * Holds only a nullable Int id, read from JSON key id.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class InvitationAccess(@Json(name = "id")var id: Int?)
