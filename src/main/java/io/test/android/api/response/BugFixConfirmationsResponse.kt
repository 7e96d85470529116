/*
 * Wraps the bug_fix_confirmations array of a response; the list defaults to empty when the key is
 * absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugFixConfirmation

data class BugFixConfirmationsResponse(
    @Json(name = "bug_fix_confirmations")
    val bugFixConfirmations: List<BugFixConfirmation> = emptyList()
)
