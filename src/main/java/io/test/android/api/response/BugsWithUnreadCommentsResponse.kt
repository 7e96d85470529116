/*
 * Moshi wrapper for a non-null list of bugs under "bugs".
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.Bug

data class BugsWithUnreadCommentsResponse(
    @Json(name = "bugs")
    val bugs: List<Bug>
)
