package io.test.android.reproductions

import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * Glide-backed loading of the media picker's thumbnails and previews.
 */
class BugReproductionImageEngine : GlideEngine()
