/*
 * Holds the id key of a response, blank when absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class SubmittedBugReproductionReport(
        @Json(name = "id") val id: String = ""
)
