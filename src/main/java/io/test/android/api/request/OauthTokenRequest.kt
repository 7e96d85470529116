package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * Model for OauthTokenRequest
 */
data class OauthTokenRequest(
    @field:Json(name = "client_id")
    val clientId: String,
    @field:Json(name = "client_secret")
    val clientSecret: String,
    @field:Json(name = "code")
    val code: String?,
    @field:Json(name = "code_verifier")
    val codeVerifier: String,
    @field:Json(name = "redirect_uri")
    val redirectUri: String,
    @field:Json(name = "grant_type")
    val grantType: String
)
