/*
 * Plain class, not a data class, so it has no generated equals or copy; all five JSON fields are
 * non-null strings.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

class User(
    @Json(name = "api_token")
    val apiToken: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "avatar_url")
    val avatarUrl: String,
    @Json(name = "email")
    val email: String) {
}
