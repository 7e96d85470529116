package io.test.android.data.model

import com.squareup.moshi.Json

/**
 * Model class for a bug type with its name, label and fields.
 */
data class SubmissionBugType(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "label")
    val label: String = "",
    @Json(name = "fields")
    val fields: List<BugTypeField> = listOf()
)
