/*
 * Request body that nests a BugReproductionReport under the JSON key "reproduction".
 */
package io.test.android.api.request

import com.squareup.moshi.Json

class SubmitBugReproductionRequest(
    @Json(name = "reproduction")
    val reproductionReport: BugReproductionReport
)
