/*
 * Holds the integer id under the id key, which has no default value.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class Attachment(
    @Json(name = "id") val id: Int
)
