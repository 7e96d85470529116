/*
 * Pairs nullable filter options, read from key filter, with a nullable error string.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.FilterOptions

data class FilterOptionsResponse(
    @Json(name = "filter") var filterOptions: FilterOptions?,
    var error: String?)
