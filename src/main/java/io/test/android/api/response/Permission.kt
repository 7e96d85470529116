/*
 * Carries one allowed flag from JSON, and it has no default value.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class Permission(
        @Json(name = "allowed")
        val isAllowed: Boolean
)
