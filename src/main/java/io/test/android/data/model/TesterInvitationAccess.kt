/*
 * Holds the optional access id read from an invitation's JSON.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class TesterInvitationAccess (

    @Json(name = "id")
    val id: String? = null
)
