/*
 * Shows one MediaPreviewData item read from the fragment arguments: images load through Picasso,
 * videos play in a VideoView with a MediaController, and other files are queued with the system
 * DownloadManager. createInstance stores the item and a details-page flag in a Bundle, and initUI
 * picks a loader from the item's type string. The flag decides between full content and a
 * thumbnail: outside the details page, every type falls back to loadImage with the small
 * thumbnail. A click on the root layout calls onMediaClick, which onDestroy clears.
 */
package io.test.android.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.base.BaseFragment
import io.test.android.data.model.MediaPreviewData

/**
 * layoutId has a default so the no-argument call in createInstance still gets the media_fragment
 * layout.
 */
class MediaCarouselFragment(@LayoutRes private val layoutId: Int = R.layout.media_fragment) :
    BaseFragment<MediaViewModel>(viewModelClass = MediaViewModel::class) {
    companion object {
        private const val KEY_MEDIA_ITEM_DATA = "key_media_item_data"
        private const val KEY_IS_USED_IN_MEDIA_DETAILS = "key_is_used_in_media_details"

        /**
         * The item and flag go into arguments rather than fields, so the framework restores them
         * when it recreates the fragment.
         */
        fun createInstance(
            mediaData: MediaPreviewData,
            usedInMediaDetailsPage: Boolean
        ): MediaCarouselFragment {
            return MediaCarouselFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        KEY_MEDIA_ITEM_DATA,
                        mediaData
                    )
                    putBoolean(
                        KEY_IS_USED_IN_MEDIA_DETAILS,
                        usedInMediaDetailsPage
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun initUI(savedInstanceState: Bundle?) {
        // Types are matched as exact strings; a null item or any other type loads nothing, but the
        // click listener is still attached.
        when (getMedia()?.type) {
            "image" -> loadImage()
            "video" -> loadVideo()
            "other" -> downloadFile()
        }
        setOnMediaClickListener()
    }

    private fun loadImage() {
        // With no item in the arguments nothing is loaded; otherwise the video view is hidden so
        // only the image shows.
        getMedia()?.apply {
            view?.findViewById<VideoView>(R.id.videoView)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(R.id.image)?.visibility = View.VISIBLE
            Picasso
                .get()
                .load(
                    if (isUsedInMediaDetails() == true) {
                        url
                    } else {
                        // Previews in the carousel use the small thumbnail
                        thumbnailUrls?.get("x250")
                    }
                )
                .into(view?.findViewById<ImageView>(R.id.image))
        }
    }

    private fun loadVideo() {
        val media = getMedia()
        // Outside the details page a video is shown only as its thumbnail image.
        if (isUsedInMediaDetails() == true) {
            view?.findViewById<VideoView?>(R.id.videoView)
                ?.apply {
                    visibility = View.VISIBLE
                    this@MediaCarouselFragment.view?.findViewById<AppCompatImageView?>(R.id.image)?.visibility =
                        View.GONE
                    // The progress bar stays visible until the prepared listener below hides it.
                    this@MediaCarouselFragment.view?.findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
                        View.VISIBLE
                    setVideoURI(Uri.parse(media?.url))
                    setOnPreparedListener {
                        this@MediaCarouselFragment.view?.findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
                            View.GONE
                    }
                    // The controller is anchored to the same VideoView and attached to it before
                    // playback starts.
                    val mediaController = MediaController(context)
                    mediaController.show()
                    val playerViewMediaController =
                        this@MediaCarouselFragment.view?.findViewById<VideoView>(R.id.videoView)
                    mediaController.setAnchorView(playerViewMediaController)
                    setMediaController(mediaController)
                    requireView().findViewById<VideoView>(R.id.videoView).start()
                }
        } else {
            loadImage()
        }
    }

    private fun downloadFile() {
        // Only the details page downloads; in the carousel the item shows its thumbnail instead.
        if (isUsedInMediaDetails() == true) {
            // A null url returns before any toast or download request.
            val p_downloadUrl = getMedia()?.url ?: return
            val uri = Uri.parse(p_downloadUrl)
            val request = DownloadManager.Request(uri)
            val nameOfFile = p_downloadUrl.substring(p_downloadUrl.lastIndexOf("/") + 1, p_downloadUrl.length)
            val message = getString(R.string.bug_attachment_download) + nameOfFile
            Toast.makeText(activity?.applicationContext, message, Toast.LENGTH_LONG).show()
            // The file is saved into the public Downloads directory under that name.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "$nameOfFile"
            )
            // The download notification stays visible while running and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val manager =
                activity?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            manager?.enqueue(request)
            // Closes the screen after queueing; when hosted in MediaDetailsActivity this also sets
            // its result with the current page.
            activity?.onBackPressed()
        } else {
            loadImage()
        }
    }

    override fun subscribeToViewModel(viewModel: MediaViewModel) {}

    private fun getMedia(): MediaPreviewData? {
        return arguments?.getParcelable(
            KEY_MEDIA_ITEM_DATA
        )
    }

    private fun setOnMediaClickListener() {
        // The lambda reads onMediaClick at click time, so a callback set after initUI still fires.
        view?.findViewById<ConstraintLayout>(R.id.mediaRoot)?.apply {
            setOnClickListener {
                onMediaClick?.invoke()
            }
        }
    }

    /**
     * Null when there are no arguments; getBoolean gives false when only the key is missing.
     */
    private fun isUsedInMediaDetails(): Boolean? {
        return arguments?.getBoolean(
            KEY_IS_USED_IN_MEDIA_DETAILS
        )
    }

    var onMediaClick: (() -> Unit)? = null

    /**
     * Renamed on the JVM because the var's generated setter would have the same signature.
     */
    @JvmName("assignOnMediaClick")
    fun setOnMediaClick(onMediaClick: (() -> Unit)?) {
        this.onMediaClick = onMediaClick
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so the destroyed fragment keeps no reference to it.
        onMediaClick = null
    }
}
