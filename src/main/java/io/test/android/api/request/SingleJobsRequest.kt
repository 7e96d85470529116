package io.test.android.api.request

import com.squareup.moshi.Json

/**
 * Page and perPage default to null; the filter defaults to SingleJobsFilter's own defaults.
 */
class SingleJobsRequest(
    @field:Json(name = "filter")
    val filter: SingleJobsFilter = SingleJobsFilter(),
    @field:Json(name = "page")
    val page: Int? = null,
    @field:Json(name = "per_page")
    val perPage: Int? = null
)
