package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * Both fields are nullable with defaults, so a missing "meta" object or permission entry makes
 * every access flag below false rather than failing.
 */
data class SingleJobsResponse(
        @Json(name = "single_jobs") val singleJobs: List<SingleJobItem>? = emptyList(),
        @Json(name = "meta") val jobsMeta: SingleJobMeta? = null
) {

    /** `true` if the tester has access to bug reproductions, `false` otherwise. */
    val hasBugReproductionsAccess: Boolean
        get() = jobsMeta?.permission?.bugReproductionsAllowed ?: false

    /** `true` if the tester has access to internal bug fix confirmations, `false` otherwise. */
    val hasInternalBugFixConfirmationsAccess: Boolean
        get() = jobsMeta?.permission?.internalBugFixConfirmationsAllowed ?: false

    /** `true` if the tester has access to external bug fix confirmations, `false` otherwise. */
    val hasExternalBugFixConfirmationsAccess: Boolean
        get() = jobsMeta?.permission?.externalBugFixConfirmationsAllowed ?: false
}
