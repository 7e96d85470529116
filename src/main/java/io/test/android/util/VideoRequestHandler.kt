/*
 * Lets Picasso load thumbnails for URIs with the "video" scheme by building a mini thumbnail from
 * the local file path.
 */
package io.test.android.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.IOException

class VideoRequestHandler : RequestHandler() {
    val SCHEME_VIDEO: String = "video"
    val TAG: String = "VideoRequestHandler"

    override fun canHandleRequest(data: Request): Boolean {
        val scheme: String? = data.uri.scheme
        return SCHEME_VIDEO == scheme
    }

    @Throws(IOException::class)
    override fun load(data: Request, networkPolicy: Int): Result {
        val path = data.uri.toString().replace("video:/", "")

        // A null thumbnail is turned into an IOException, so Picasso treats the request as failed.
        val bitmap: Bitmap = ThumbnailUtils.createVideoThumbnail(
            path, MediaStore.Video.Thumbnails.MINI_KIND
        )
            ?: throw IOException("Unable to create thumbnail from file: $path")

        return Result(bitmap, Picasso.LoadedFrom.DISK)
    }
}
