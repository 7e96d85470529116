/*
 * Request body that nests BugDetails under the JSON key "bug".
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.BugDetails

class SubmitBugRequest(
    @Json(name = "bug")
    var bug: BugDetails
)
