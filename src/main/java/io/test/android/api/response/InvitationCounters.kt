/*
 * Counts bugs and test sessions; bugs defaults to zero, testSessions to null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class InvitationCounters(
    @Json(name = "bugs") val bugs: Int = 0,
    @Json(name = "test_sessions") val testSessions: Int? = null
)
