/*
 * Carries a nullable list of bugs plus an optional error string read from key error.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReport

data class SimilarBugsResponse(
    @Json(name = "bugs") var bugs: List<BugReport>?,
    var error: String?
)
