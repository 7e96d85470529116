/*
 * Full-screen carousel of the items passed in its intent, opening at a given page and reporting
 * the page the user ended on. createIntent packs the list and start position; initUI fills the
 * carousel in details mode and then selects that position. On back it sets RESULT_OK with the
 * current page under KEY_MEDIA_ITEM_POSITION.
 */
package io.test.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.test.android.base.ViewBindingActivity
import io.test.android.data.model.MediaPreviewData
import io.test.android.databinding.MediaDetailsActivityBinding
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class MediaDetailsActivity :
    ViewBindingActivity<AttachmentDetailsViewModel>(viewModelClass = AttachmentDetailsViewModel::class) {
    /**
     * NONE skips lazy locking; the binding is only used from the UI thread.
     */
    override val binding: MediaDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        MediaDetailsActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing list leaves the carousel empty and no page is selected.
        setAttachments(getMedia())
    }

    private fun setAttachments(media: ArrayList<MediaPreviewData>?) {
        media?.let {
            binding.carouselView.setData(
                fragmentManager = supportFragmentManager,
                media = it,
                isUsedInMediaDetailsPage = true
            )
            // Selection follows setData so the pager already has its adapter and pages.
            handleSelectedView(carouselPosition = getCarouselPosition())
        }
    }

    override fun subscribeToViewModel(viewModel: AttachmentDetailsViewModel) {}

    private fun handleSelectedView(carouselPosition: Int) {
        binding.carouselView.selectViewPagerItem(carouselPosition)
    }

    private fun getCarouselPosition(): Int {
        // Defaults to page 0 when the extra is missing.
        return intent.getIntExtra(
            KEY_MEDIA_ITEM_POSITION,
            0
        )
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra(
            KEY_MEDIA_ITEM_POSITION,
            binding.carouselView.getSelectedViewPagerItem() as Serializable?
        )
        setResult(
            Activity.RESULT_OK,
            returnIntent
        )
        // setResult comes before super so the result is set before the activity finishes.
        super.onBackPressed()
    }

    private fun getMedia(): ArrayList<MediaPreviewData>? {
        return intent.getParcelableArrayListExtra(
            KEY_MEDIA_ITEMS_LIST
        )
    }

    companion object {
        private const val KEY_MEDIA_ITEMS_LIST = "key_media_items_list"
        const val KEY_MEDIA_ITEM_POSITION = "key_media_item_position"

        fun createIntent(
            context: Context,
            position: Int,
            mediaItems: List<MediaPreviewData>
        ) =
            Intent(
                context,
                MediaDetailsActivity::class.java
            ).apply {
                putParcelableArrayListExtra(
                    KEY_MEDIA_ITEMS_LIST,
                    ArrayList(mediaItems)
                )
                putExtra(
                    KEY_MEDIA_ITEM_POSITION,
                    position
                )
            }
    }
}
