/*
 * Request body that wraps a filter with optional paging; page and perPage default to null.
 */
package io.test.android.api.request

import com.squareup.moshi.Json

class SingleJobsRequest(
    @Json(name = "filter")
    val filter: SingleJobsFilter = SingleJobsFilter(),
    @Json(name = "page")
    val page: Int? = null,
    @Json(name = "per_page")
    val perPage: Int? = null
)
