/*
 * Groups constants for request media types, timeouts, the authorization header name, deep-link
 * callback values and the authorization code grant type.
 */
package io.test.android.api

object ApiConstants {
    const val PLAIN_TEXT_MEDIA_TYPE = "text/plain"
    const val TEXT_HTML_MIME_TYPE = "text/html"
    const val OPERATION_TIME_OUT = 20L
    const val TOTAL_TIME_OUT = 60L

    const val HEADER_AUTH_KEY = "Authorization"

    const val CIRRO_DEEP_LINK_SCHEME = "io.testio.android"
    const val CIRRO_DEEP_LINK_URI = "io.testio.android://auth/callback"
    const val CIRRO_GRANT_TYPE = "authorization_code"

    /**
     * A lambda that does nothing and returns Unit.
     */
    val EMPTY_ACTION = {}
}
