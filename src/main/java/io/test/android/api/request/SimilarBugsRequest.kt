/*
 * Request body for Moshi that nests one BugInfo under the JSON key "bug".
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.BugDetails

/**
 * The BugDetails constructor passes bugType, title, url and steps to BugInfo in that order.
 */
data class SimilarBugsRequest(
    @Json(name = "bug")
    var bug: BugInfo
) {
    // Only steps with a non-blank description are sent
    constructor(bugDetails: BugDetails) : this(
        BugInfo(
            bugDetails.bugType,
            bugDetails.title,
            bugDetails.url,
            bugDetails.steps.filter { it.description.isNotBlank() }
        )
    )
}
