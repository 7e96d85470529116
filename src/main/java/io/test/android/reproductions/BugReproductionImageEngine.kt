package io.test.android.reproductions

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Glide-backed loading of the media picker's thumbnails and previews.
 */
class BugReproductionImageEngine : ImageEngine {
    override fun loadThumbnail(
        context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri
    ) {
        Glide.with(context).asBitmap().load(uri)
            .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
            .into(imageView)
    }

    // GIF thumbnails are loaded as static bitmaps through loadThumbnail.
    override fun loadGifThumbnail(
        context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri
    ) {
        loadThumbnail(context, resize, placeholder, imageView, uri)
    }

    override fun loadImage(
        context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri
    ) {
        Glide.with(context).load(uri)
            .apply(RequestOptions().override(resizeX, resizeY).fitCenter())
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri
    ) {
        Glide.with(context).asGif().load(uri)
            .apply(RequestOptions().override(resizeX, resizeY))
            .into(imageView)
    }

    override fun supportAnimatedGif(): Boolean = true
}
