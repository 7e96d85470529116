/*
 * Describes a selectable option read from JSON. Options nest through the options list, and every
 * property defaults to an empty value.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class BugFieldOption(
    @Json(name = "key") val key: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "options_name") val optionsName: String ="",
    @Json(name = "options") val options: List<BugFieldOption> = emptyList()
)
