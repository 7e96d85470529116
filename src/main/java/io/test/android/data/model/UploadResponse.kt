/*
 * Wraps the Attachment carried in the upload response's attachment field.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class UploadResponse(
    @Json(name = "attachment")
    val attachment: Attachment
)
