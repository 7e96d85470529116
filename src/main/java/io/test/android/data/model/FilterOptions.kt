/*
 * Moshi maps the JSON keys features, severities and submitters onto three mutable lists of Option.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class FilterOptions(
    @Json(name = "features")
    var features: List<Option>,
    @Json(name = "severities")
    var severities:List<Option>,
    @Json(name = "submitters")
    var submitters:List<Option>
)
