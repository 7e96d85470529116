/*
 * Pairs the allowed flag with permitted attribute names, which default to null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class PermissionWithAttributes(
        @Json(name = "allowed")
        val isAllowed: Boolean,

        @Json(name = "permitted_attributes")
        val permittedAttributes: List<String>? = null
)
