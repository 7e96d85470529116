// Stand-in for Firebase ML Vision's FirebaseVisionImage (not served here): only the members this app calls.
package com.google.firebase.ml.vision.common

import android.media.Image
import java.nio.Buffer

/** An upright 8-bit luminance (grey) image, width × height, one byte per pixel. */
class FirebaseVisionImage private constructor(
    internal val luminance: ByteArray,
    internal val width: Int,
    internal val height: Int
) {
    companion object {
        /**
         * Copies the luminance (Y plane, planes[0]) of a YUV_420_888 camera [image] and turns it
         * upright by [rotation] (a FirebaseVisionImageMetadata.ROTATION_* constant).
         */
        @JvmStatic
        fun fromMediaImage(image: Image, rotation: Int): FirebaseVisionImage {
            val degrees = when (rotation) {
                FirebaseVisionImageMetadata.ROTATION_0 -> 0
                FirebaseVisionImageMetadata.ROTATION_90 -> 90
                FirebaseVisionImageMetadata.ROTATION_180 -> 180
                FirebaseVisionImageMetadata.ROTATION_270 -> 270
                else -> throw IllegalArgumentException("Invalid rotation: $rotation")
            }
            val width = image.width
            val height = image.height
            require(width > 0 && height > 0) { "Empty image: ${width}x$height" }
            val planes = image.planes
            require(planes != null && planes.isNotEmpty()) { "Image has no planes" }

            val plane = planes[0]
            val buffer = plane.buffer.duplicate()
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val y = ByteArray(width * height)
            for (row in 0 until height) {
                val rowStart = row * rowStride
                if (pixelStride == 1) {
                    (buffer as Buffer).position(rowStart)
                    buffer.get(y, row * width, width)
                } else {
                    for (col in 0 until width) {
                        y[row * width + col] = buffer.get(rowStart + col * pixelStride)
                    }
                }
            }
            return rotate(y, width, height, degrees)
        }

        /** Turns the w×h luminance clockwise by [degrees] (0, 90, 180 or 270). */
        private fun rotate(src: ByteArray, w: Int, h: Int, degrees: Int): FirebaseVisionImage {
            if (degrees == 0) return FirebaseVisionImage(src, w, h)
            val dst = ByteArray(src.size)
            when (degrees) {
                90 -> { // result is h wide, w high
                    for (y in 0 until h) for (x in 0 until w) dst[x * h + (h - 1 - y)] = src[y * w + x]
                    return FirebaseVisionImage(dst, h, w)
                }
                180 -> {
                    for (y in 0 until h) for (x in 0 until w) dst[(h - 1 - y) * w + (w - 1 - x)] = src[y * w + x]
                    return FirebaseVisionImage(dst, w, h)
                }
                else -> { // 270
                    for (y in 0 until h) for (x in 0 until w) dst[(w - 1 - x) * h + y] = src[y * w + x]
                    return FirebaseVisionImage(dst, h, w)
                }
            }
        }
    }
}
