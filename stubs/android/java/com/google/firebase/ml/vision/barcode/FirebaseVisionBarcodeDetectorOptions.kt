// Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetectorOptions (not served here): only the members this app calls.
package com.google.firebase.ml.vision.barcode

/** Which barcode formats a detector looks for; an empty set means every format. */
class FirebaseVisionBarcodeDetectorOptions private constructor(internal val formats: Set<Int>) {

    class Builder {
        private val formats = LinkedHashSet<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats.clear()
            formats.add(format)
            moreFormats.forEach { formats.add(it) }
            return this
        }

        fun build(): FirebaseVisionBarcodeDetectorOptions = FirebaseVisionBarcodeDetectorOptions(LinkedHashSet(formats))
    }
}
