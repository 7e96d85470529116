/*
 * Runs QR-code detection on camera frames and hands each set of detected codes to the callback
 * given in the constructor. The camera calls analyze for each frame, and the frame is rotated and
 * passed to a barcode detector that looks only for QR codes. The isAnalyzing flag is set before
 * detection starts and cleared in both the success and failure listeners, so frames that arrive
 * during a detection are dropped. Failures reach analytics instead of the callback.
 */
package io.test.android.util

import android.os.Bundle
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.KoinComponent
import org.koin.core.inject

class QRCodeAnalyzer(private val onQRCodesDetected: (qrCodes: List<FirebaseVisionBarcode>) -> Unit) :
    ImageAnalysis.Analyzer, KoinComponent {

    private val firebaseAnalytics: FirebaseAnalytics by inject()

    /**
     * True while a detection task is running. It gates analyze so that only one frame is processed
     * at a time.
     */
    private val isAnalyzing = AtomicBoolean(false)

    /**
     * Built on first use and then reused for every frame.
     */
    private val detector by lazy {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
            .build()
        FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    }

    override fun analyze(image: ImageProxy?, rotationDegrees: Int) {
        if (isAnalyzing.get()) return
        isAnalyzing.set(true)

        val rotation = rotationDegreesToFirebaseRotation(rotationDegrees)
        // Both the proxy and its wrapped image are force-unwrapped, so a null frame throws here.
        val visionImage = FirebaseVisionImage.fromMediaImage(image!!.image!!, rotation)

        // The callback runs only on success, and it may receive an empty list when a frame holds
        // no QR code.
        detector.detectInImage(visionImage).addOnSuccessListener { qrCodes ->
            isAnalyzing.set(false)
            onQRCodesDetected(qrCodes)
        }.addOnFailureListener {
            // The flag must be cleared here too, or no later frame would ever be analyzed.
            isAnalyzing.set(false)

            // Log the failure as a Firebase Analytics event
            val bundle = Bundle()
            bundle.putString("ERROR", it.toString())
            firebaseAnalytics.logEvent("QRCodeAnalyzer", bundle)
        }
    }

    /**
     * Maps CameraX degree values to Firebase rotation constants, for example 90 to ROTATION_90.
     * Any other value throws.
     */
    private fun rotationDegreesToFirebaseRotation(rotationDegrees: Int): Int {
        return when (rotationDegrees) {
            0 -> FirebaseVisionImageMetadata.ROTATION_0
            90 -> FirebaseVisionImageMetadata.ROTATION_90
            180 -> FirebaseVisionImageMetadata.ROTATION_180
            270 -> FirebaseVisionImageMetadata.ROTATION_270
            else -> throw IllegalArgumentException("Not Supported!")
        }
    }
}
