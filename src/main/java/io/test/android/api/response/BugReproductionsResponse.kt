/*
 * Wraps the bug_reproduction_invitations array; the invitations list defaults to empty when the
 * key is absent.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReproductionInvitation

data class BugReproductionsResponse(
    @Json(name = "bug_reproduction_invitations")
    val invitations: List<BugReproductionInvitation> = emptyList()
)
