/*
 * Moshi-parsed reply carrying the submitted reproduction report from its reproduction key.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class SubmitBugReproductionResponse(
        @Json(name = "reproduction") val reproductionReport: SubmittedBugReproductionReport
)
