// Stand-in for CameraX's early-alpha UseCase (not served in this form here): only the members this app calls.
package androidx.camera.core

/** Something a camera feeds once bound with [CameraX.bindToLifecycle]; here only [ImageAnalysis]. */
abstract class UseCase
