// Stand-in for Firebase ML Vision's FirebaseVisionImageMetadata (not served here): only the members this app calls.
package com.google.firebase.ml.vision.common

/** Rotation constants: how far (clockwise) an image must be turned to be upright. */
class FirebaseVisionImageMetadata private constructor() {
    companion object {
        const val ROTATION_0: Int = 0
        const val ROTATION_90: Int = 1
        const val ROTATION_180: Int = 2
        const val ROTATION_270: Int = 3
    }
}
