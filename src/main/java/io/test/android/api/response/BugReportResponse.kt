/*
 * Moshi wrapper for one BugReport under "bug"; error uses its own name.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReport

data class BugReportResponse(
    @Json(name = "bug")
    var bugReport: BugReport,
    var error: String?
)
