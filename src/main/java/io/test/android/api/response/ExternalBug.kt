/*
 * Models a bug read from JSON: id and title default to empty strings, description must always be
 * passed, and createdAt and attachments may be null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReportAttachment

data class ExternalBug(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: ExternalBugDescription?,
    @Json(name = "created_at") var createdAt: String? = null,
    @Json(name = "attachments") var attachments: List<BugReportAttachment>? = null)
