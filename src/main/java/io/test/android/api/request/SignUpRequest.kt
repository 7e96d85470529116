package io.test.android.api.request

/**
 * Model for SignUpRequest
 */
data class SignUpRequest(
    var first_name: String = "",
    var last_name: String = "",
    var email: String = "",
    var terms: Boolean = false
)
