/*
 * Holds the title and severity keys; each is null when absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class LinkedBug(
    @Json(name = "title") val title: String? = null,
    @Json(name = "severity") val severity: String? = null
)
