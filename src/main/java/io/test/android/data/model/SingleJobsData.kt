/*
 * Bundles the mapped job list with the user's access flags, built from an API response plus the
 * optional filter used for the request.
 */
package io.test.android.data.model

import io.test.android.api.request.SingleJobsFilter
import io.test.android.api.response.SingleJobsResponse

data class SingleJobsData(
    val singleJobs: List<SingleJob>,
    val hasBugReproductionsAccess: Boolean,
    val hasInternalBugFixConfirmationsAccess: Boolean,
    val hasExternalBugFixConfirmationsAccess: Boolean,
    val allJobsRetrieved: Boolean
) {
    /**
     * A missing job list becomes empty; allJobsRetrieved is true when no filter was passed,
     * otherwise it copies the filter's allFiltersIncluded.
     */
    constructor(response: SingleJobsResponse,filter: SingleJobsFilter?) : this(
        response.singleJobs?.map { SingleJob(it) } ?: listOf(),
        response.hasBugReproductionsAccess,
        response.hasInternalBugFixConfirmationsAccess,
        response.hasExternalBugFixConfirmationsAccess,
        filter?.allFiltersIncluded ?: true
    )
}
