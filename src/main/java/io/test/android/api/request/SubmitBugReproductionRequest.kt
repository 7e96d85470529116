package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * Request body that nests the reproduction report under the "reproduction" key.
 */
class SubmitBugReproductionRequest(
    @field:Json(name = "reproduction")
    val reproductionReport: BugReproductionReport
)
