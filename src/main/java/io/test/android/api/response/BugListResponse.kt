/*
 * Moshi model for a bug list reply: the "bugs" key may be null, and "meta" maps to bugCount,
 * defaulting to BugCount().
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.Bug

data class BugListResponse(

    @Json(name = "bugs")
    val bugs: List<Bug>?,

    @Json(name = "meta")
    val bugCount: BugCount? = BugCount()
)
