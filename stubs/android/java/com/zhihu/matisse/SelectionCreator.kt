// Stand-in for the Matisse media picker's SelectionCreator (not served here): only the members this app calls.
package com.zhihu.matisse

import android.content.Intent
import android.content.pm.ActivityInfo
import com.zhihu.matisse.engine.ImageEngine

/** Collects the picker settings and starts the platform's picker in [forResult]. */
class SelectionCreator internal constructor(
    private val matisse: Matisse,
    val mimeTypes: Set<MimeType>,
    val mediaTypeExclusive: Boolean
) {
    var countable: Boolean = false
        private set
    var maxSelectable: Int = 1
        private set
    var gridExpectedSize: Int = 0
        private set
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        private set
    var thumbnailScale: Float = 0.5f
        private set
    var imageEngine: ImageEngine? = null
        private set

    fun countable(countable: Boolean): SelectionCreator {
        this.countable = countable
        return this
    }

    fun maxSelectable(maxSelectable: Int): SelectionCreator {
        require(maxSelectable >= 1) { "maxSelectable must be at least 1, was $maxSelectable" }
        this.maxSelectable = maxSelectable
        return this
    }

    fun gridExpectedSize(size: Int): SelectionCreator {
        this.gridExpectedSize = size
        return this
    }

    fun restrictOrientation(orientation: Int): SelectionCreator {
        this.orientation = orientation
        return this
    }

    fun thumbnailScale(scale: Float): SelectionCreator {
        require(scale > 0f && scale <= 1f) { "thumbnailScale must be in (0, 1], was $scale" }
        this.thumbnailScale = scale
        return this
    }

    fun imageEngine(imageEngine: ImageEngine): SelectionCreator {
        this.imageEngine = imageEngine
        return this
    }

    /**
     * Opens the platform's file picker from the fragment (if built from one) or the activity; the
     * picked files arrive in onActivityResult with [requestCode] and are read with
     * [Matisse.obtainPathResult].
     */
    fun forResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeTypes.singleOrNull()?.mimeTypeName ?: "*/*"
            if (maxSelectable > 1) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        Matisse.pendingMaxSelectable = maxSelectable

        val fragment = matisse.fragment
        if (fragment != null) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, requestCode)
        } else {
            val activity = matisse.activity ?: throw IllegalStateException("Matisse was built without an activity")
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
