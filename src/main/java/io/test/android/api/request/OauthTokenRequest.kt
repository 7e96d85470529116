package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * Model for OauthTokenRequest
 */
data class OauthTokenRequest(
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "client_secret")
    val clientSecret: String,
    @Json(name = "code")
    val code: String?,
    @Json(name = "code_verifier")
    val codeVerifier: String,
    @Json(name = "redirect_uri")
    val redirectUri: String,
    @Json(name = "grant_type")
    val grantType: String
)
