/*
 * Moshi model holding a single bug count, defaulting to zero.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class BugCount(@Json(name = "count") val count: Int = 0)
