/*
 * Holds one bug report attachment as Moshi reads it from JSON, and is Parcelable so it can be
 * passed between Android components.
 */
package io.test.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import io.test.android.model.BugAttachment
import kotlinx.parcelize.Parcelize

@Parcelize
data class BugReportAttachment(
    @Json(name = "id") var id: String? = null,
    @Json(name = "content_type") var contentType: String? = null,
    @Json(name = "file_type") var fileType: String? = null,
    @Json(name = "file_size") var fileSize: Long? = 0,
    @Json(name = "url") var url: String? = null,
    @Json(name = "thumbnail_urls") var thumbnailUrls: Map<String,String>? = null
) : Parcelable {
    /**
     * Builds the attachment from a BugAttachment; fileSize is not copied, so it keeps its default
     * of 0.
     */
    constructor(attachment: BugAttachment) : this(id = attachment.id, contentType = attachment.contentType,
        fileType = attachment.fileType, url = attachment.url, thumbnailUrls = attachment.thumbnails)
}
