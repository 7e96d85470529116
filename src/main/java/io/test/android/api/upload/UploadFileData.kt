/*
 * Holds a queued upload's path, progress, result and server-side ids. The file, name and MIME type
 * are computed lazily, once each.
 */
package io.test.android.api.upload

import android.webkit.MimeTypeMap
import java.io.File

data class UploadFileData(
    val id: String,
    val filePath: String,
    val progress: Int = 0,
    val uploaded: Boolean = false,
    var attachmentId: String = "",
    val url: String = "",
    val fileSize: Long = 0,
    var uploadFailureReason: String = ""
) {
    val file: File by lazy {
        File(filePath)
    }
    val fileName: String by lazy {
        (if (url.isBlank()) file else File(url)).nameWithoutExtension
    }
    val mimeType: String by lazy {
        // Spaces are stripped before the extension is read. An unknown extension yields an empty
        // MIME type.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath.replace(" ", ""))
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: ""
    }
}
