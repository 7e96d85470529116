/*
 * Bug description body; all fields but bugType are mutable and start empty, so they can be filled
 * in later.
 */
package io.test.android.api.request

import com.squareup.moshi.Json
import io.test.android.data.model.StepItem

data class BugInfo(
    @Json(name = "bug_type") val bugType: String,
    @Json(name = "title") var title: String = "",
    @Json(name = "location") var url: String = "",
    @Json(name = "bug_steps_attributes") var steps: List<StepItem> = listOf()
)
