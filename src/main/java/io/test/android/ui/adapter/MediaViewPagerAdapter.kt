/*
 * Supplies ViewPager2 pages, one MediaCarouselFragment per entry of a fixed media list, and
 * reports a page's click as its position through onMediaClick. Fragments built in createFragment
 * get the click relay at creation, while pages restored from saved state get it in
 * onBindViewHolder. The relay reads onMediaClick at click time, so it can be assigned after pages
 * exist. It is cleared when the adapter leaves its RecyclerView.
 */
package io.test.android.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import io.test.android.data.model.MediaPreviewData
import io.test.android.ui.MediaCarouselFragment

class MediaViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val media: List<MediaPreviewData?>,
    private val isUsedInMediaDetailsPage: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    // Callback to be invoked when media is clicked
    var onMediaClick: ((Int) -> Unit)? = null

    /**
     * Renamed on the JVM because the onMediaClick property already generates a setter with this
     * signature.
     */
    @JvmName("assignOnMediaClick")
    fun setOnMediaClick(onMediaClick: ((Int) -> Unit)?) {
        this.onMediaClick = onMediaClick
    }

    override fun getItemCount(): Int = media.size

    /**
     * A null entry becomes a default MediaPreviewData, so every position yields a page.
     */
    override fun createFragment(position: Int): Fragment {
        return MediaCarouselFragment.createInstance(
            mediaData = media[position] ?: MediaPreviewData(),
            usedInMediaDetailsPage = isUsedInMediaDetailsPage
        ).apply {
            setOnMediaClick {
                // Captures this page's position; for example, a tap on the third page calls
                // onMediaClick with 2.
                this@MediaViewPagerAdapter.onMediaClick?.invoke(position)
            }
        }
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Pages restored from saved state skip createFragment, so they get the callback here. The
        // adapter tags each page "f" followed by its item id.
        (fragmentManager.findFragmentByTag("f${holder.itemId}") as? MediaCarouselFragment)?.setOnMediaClick {
            this@MediaViewPagerAdapter.onMediaClick?.invoke(position)
        }
    }

    /**
     * After detaching, clicks from lingering fragments reach no callback until onMediaClick is set
     * again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        this.onMediaClick = null
    }
}
