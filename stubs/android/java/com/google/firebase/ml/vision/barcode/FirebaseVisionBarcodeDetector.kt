// Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetector (not served here): only the members this app calls.
// QR codes are decoded with ZXing; other formats are not detected.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.google.zxing.qrcode.QRCodeReader

class FirebaseVisionBarcodeDetector internal constructor(
    private val options: FirebaseVisionBarcodeDetectorOptions
) {

    /**
     * Decodes the image at once and returns an already completed task: the barcodes found (an
     * empty list when there are none), or the decoding error (a damaged or unreadable code).
     */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        val source = TaskCompletionSource<List<FirebaseVisionBarcode>>()
        try {
            source.setResult(detect(image))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }

    private fun detect(image: FirebaseVisionImage): List<FirebaseVisionBarcode> {
        val wantsQr = options.formats.isEmpty() || FirebaseVisionBarcode.FORMAT_QR_CODE in options.formats
        if (!wantsQr) return emptyList()

        val luminance = PlanarYUVLuminanceSource(
            image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
        )
        val bitmap = BinaryBitmap(HybridBinarizer(luminance))

        // Every QR code in the frame; when that finds none, one more careful single-code pass,
        // whose checksum/format errors are reported as failures.
        val all = try {
            QRCodeMultiReader().decodeMultiple(bitmap)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        if (all.isNotEmpty()) {
            return all.map { FirebaseVisionBarcode(it.text) }
        }
        return try {
            val single = QRCodeReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true))
            listOf(FirebaseVisionBarcode(single.text))
        } catch (e: NotFoundException) {
            emptyList()
        }
    }
}
