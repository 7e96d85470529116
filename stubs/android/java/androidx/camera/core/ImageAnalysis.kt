// Stand-in for CameraX's early-alpha ImageAnalysis (not served in this form here): only the members this app calls.
package androidx.camera.core

class ImageAnalysis {
    /** Receives camera frames for analysis. */
    interface Analyzer {
        fun analyze(image: ImageProxy?, rotationDegrees: Int)
    }
}
