package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * A team leader.
 *
 * @property id the user's ID.
 * @property name the user's name.
 */
data class TeamLeader(
        @Json(name = "id") val id: String = "",
        @Json(name = "screenname") val name: String = ""
)
