// Stand-in for CameraX's early-alpha CameraX entry point (not served in this form here): only the members this app
// calls. There is no camera here: the host plays it with deliverFrame.
package androidx.camera.core

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object CameraX {

    /** Each bound use case and the lifecycle it is bound to, in binding order. */
    private val bound = LinkedHashMap<UseCase, LifecycleOwner>()

    /**
     * Binds [useCases] to [lifecycleOwner]: they receive frames while it is at least STARTED (the
     * camera is open) and are unbound when it is destroyed. A destroyed owner binds nothing.
     */
    @JvmStatic
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, vararg useCases: UseCase) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        synchronized(bound) {
            useCases.forEach { bound[it] = lifecycleOwner }
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    unbind(*useCases)
                }
            }
        })
    }

    /** Unbinds [useCases]; they receive no more frames. */
    @JvmStatic
    fun unbind(vararg useCases: UseCase) {
        synchronized(bound) {
            useCases.forEach { bound.remove(it) }
        }
    }

    /** Unbinds every use case, whatever it is bound to (the host's reset between runs). */
    @JvmStatic
    fun unbindAll() {
        synchronized(bound) {
            bound.clear()
        }
    }

    /**
     * The host's camera: turns [bitmap] into a YUV_420_888 frame and hands it, with
     * [rotationDegrees] (how far the frame must turn clockwise to be upright), to the analyzer of
     * every bound ImageAnalysis whose lifecycle is at least STARTED, one after another on the
     * calling thread. The frame is closed once they have all returned.
     */
    @JvmStatic
    @JvmOverloads
    fun deliverFrame(bitmap: Bitmap, rotationDegrees: Int = 0) {
        val analyses = synchronized(bound) {
            bound.filter { (useCase, owner) ->
                useCase is ImageAnalysis && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }.keys.map { it as ImageAnalysis }
        }
        if (analyses.isEmpty()) return
        val frame = BitmapImageProxy(bitmap)
        try {
            analyses.forEach { it.analyze(frame, rotationDegrees) }
        } finally {
            frame.image.close()
        }
    }
}
