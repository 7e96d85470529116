/*
 * Describes one bug type form field decoded by Moshi; options defaults to an empty list.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

import kotlin.collections.emptyList

data class BugTypeField(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "label")
    val label: String?,
    @Json(name = "required")
    val required: Boolean,
    @Json(name = "options")
    val options: List<BugFieldOption> = emptyList()
)
