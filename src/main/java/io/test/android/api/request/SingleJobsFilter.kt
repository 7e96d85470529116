/*
 * Filter body for Moshi with defaults: ascending order, three supported job types and no
 * invitation types.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.SingleJobInvitationType

data class SingleJobsFilter(
    @Json(name = "order")
    val order: String = "asc",
    @Json(name = "supported_job_types")
    val supportedTypes: List<String> = listOf(
        "internal_bug_fix_confirmation",
        "external_bug_fix_confirmation",
        "bug_reproduction"
    ),
    @Json(name = "invitation_types")
    val invitationTypes: List<String> = emptyList()
) {
    /**
     * True only when every SingleJobInvitationType value's invitationType is in invitationTypes;
     * extra or duplicate entries don't change the result.
     */
    val allFiltersIncluded get() = invitationTypes.containsAll(SingleJobInvitationType.values().map { it.invitationType })
}
