package io.test.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One item of the media carousel. type is the file type ("image", "video" or "other").
 */
@Parcelize
data class MediaPreviewData(
    val url: String = "",
    val fileType: String = "",
    val thumbnailUrls: Map<String, String>? = null
) : Parcelable {
    constructor(attachment: BugReportAttachment) : this(
        url = attachment.url.orEmpty(),
        fileType = attachment.fileType.orEmpty(),
        thumbnailUrls = attachment.thumbnailUrls
    )

    val type: String
        get() = fileType
}
