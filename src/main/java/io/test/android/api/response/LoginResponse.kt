package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.User

/**
 * user is null when the body carries no "user" key.
 */
data class LoginResponse(
    @Json(name = "user")
    val user: User? = null
)
