/*
 * Request body that nests a BugFixExecutionReport under the JSON key "execution".
 */
package io.test.android.api.request

import com.squareup.moshi.Json

class SubmitBugFixConfirmationRequest(
    @Json(name = "execution")
    val executionReport: BugFixExecutionReport
)
