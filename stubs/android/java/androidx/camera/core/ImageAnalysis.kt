// Stand-in for CameraX's early-alpha ImageAnalysis (not served in this form here): only the members this app calls.
package androidx.camera.core

/** A use case that hands each camera frame to its [Analyzer]; frames arrive only while it is bound. */
class ImageAnalysis : UseCase() {
    /** Receives camera frames for analysis. */
    interface Analyzer {
        fun analyze(image: ImageProxy?, rotationDegrees: Int)
    }

    @Volatile
    private var analyzer: Analyzer? = null

    /** Sets the analyzer that receives the frames from now on; null stops the analysis. */
    fun setAnalyzer(analyzer: Analyzer?) {
        this.analyzer = analyzer
    }

    /** Hands [image] to the analyzer, if one is set, on the calling thread. */
    internal fun analyze(image: ImageProxy, rotationDegrees: Int) {
        analyzer?.analyze(image, rotationDegrees)
    }
}
