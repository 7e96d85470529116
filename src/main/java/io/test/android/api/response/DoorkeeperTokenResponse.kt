/*
 * Holds a token reply parsed from JSON; access_token lands in doorkeeperToken, and expires_in and
 * created_at stay strings.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class DoorkeeperTokenResponse(
    @Json(name = "access_token") val doorkeeperToken: String,
    @Json(name = "token_type") val token_type: String,
    @Json(name = "expires_in") val expires_in: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "created_at") val created_at: String
)
