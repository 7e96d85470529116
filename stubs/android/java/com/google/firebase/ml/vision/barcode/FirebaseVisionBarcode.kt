// Stand-in for Firebase ML Vision's FirebaseVisionBarcode (not served here): only the members this app calls.
package com.google.firebase.ml.vision.barcode

/** One barcode found in an image; [rawValue] is its decoded content. */
class FirebaseVisionBarcode internal constructor(val rawValue: String?) {

    override fun toString(): String = "FirebaseVisionBarcode(rawValue=$rawValue)"

    companion object {
        const val FORMAT_QR_CODE: Int = 256
    }
}
