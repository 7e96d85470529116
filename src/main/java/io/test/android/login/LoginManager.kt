package io.test.android.login

import android.net.Uri
import android.util.Base64
import io.test.android.api.ApiConstants
import io.test.android.di.apiBaseUrl
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Holds the PKCE pair of the company sign-in (OAuth authorization code flow). A root-scope single,
 * so the verifier made when the sign-in page opens is the one DeepLinkActivity sends with the code.
 */
class LoginManager {

    val codeVerifier: String = Base64.encodeToString(
        ByteArray(32).also { SecureRandom().nextBytes(it) }, BASE64_URL_FLAGS
    )

    val codeChallenge: String
        get() = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)),
            BASE64_URL_FLAGS
        )

    /** The sign-in page; it redirects to CIRRO_DEEP_LINK_URI with the one-time code. */
    fun authorizationUrl(): String = Uri.parse(apiBaseUrl + "oauth/authorize").buildUpon()
        .appendQueryParameter("client_id", CLIENT_ID)
        .appendQueryParameter("redirect_uri", ApiConstants.CIRRO_DEEP_LINK_URI)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("code_challenge", codeChallenge)
        .appendQueryParameter("code_challenge_method", "S256")
        .build().toString()

    companion object {
        const val CLIENT_ID = "tester-android"
        const val CLIENT_SECRET = "tester-android-secret"
        private const val BASE64_URL_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
