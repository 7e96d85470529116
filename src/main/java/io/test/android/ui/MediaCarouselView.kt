/*
 * A LinearLayout that shows a list of MediaPreviewData in a ViewPager2, with one dot per page
 * below it. setData copies the list, rebuilds the dots, registers a page callback that moves the
 * selected dot, and attaches a MediaViewPagerAdapter of fragments. Page clicks from the adapter
 * reach onMediaClick with their position, and selectViewPagerItem and getSelectedViewPagerItem let
 * a host set and read the current page.
 */
package io.test.android.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import io.test.android.R
import io.test.android.data.model.MediaPreviewData
import io.test.android.ui.adapter.MediaViewPagerAdapter

class MediaCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        // Children of media_view attach to this view; onFinishInflate, which runs after inflation
        // from XML, looks up the pager and dot container.
        inflate(context, R.layout.media_view, this)
    }

    private var viewPager: ViewPager2? = null
    private var pageIndicatorContainer: LinearLayout? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Dots are added in page order, so index i in this list belongs to page i.
     */
    private val carouselPageIndicators = arrayListOf<AppCompatImageView>()
    /**
     * Holds its own copy; setData clears and refills it instead of keeping the caller's list.
     */
    private var media = arrayListOf<MediaPreviewData>()
    private var isUsedInMediaDetailsPage: Boolean = false
    var onMediaClick: ((position: Int) -> Unit)? = null

    @JvmName("assignOnMediaClick")
    fun setOnMediaClick(onMediaClick: ((position: Int) -> Unit)?) {
        this.onMediaClick = onMediaClick
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.vpCarousel)
        pageIndicatorContainer = findViewById(R.id.pageIndicatorContainer)
    }

    /**
     * Must run after the view is attached, since the adapter needs the view tree's lifecycle
     * owner.
     */
    fun setData(
        fragmentManager: FragmentManager?,
        media: List<MediaPreviewData>,
        isUsedInMediaDetailsPage: Boolean = false
    ) {
        this.isUsedInMediaDetailsPage = isUsedInMediaDetailsPage
        this.fragmentManager = fragmentManager
        this.media.clear()
        this.media.addAll(media)
        initData()
        initCarousel()
    }

    private fun initData() {
        initIndicators()
    }

    private fun initIndicators() {
        carouselPageIndicators.clear()
        pageIndicatorContainer?.removeAllViews()
        // With zero or one item no dots are shown.
        if (media.size > 1) {
            media.size.let {
                var i = 0
                while (i < it) {
                    val pageIndicator = AppCompatImageView(context).apply {
                        setImageResource(R.drawable.selector_carousel_page_indicator)
                        // Right padding of 5 pixels spaces the dots apart.
                        setPadding(0, 0, 5, 0)
                    }
                    pageIndicatorContainer?.addView(pageIndicator)
                    carouselPageIndicators.add(pageIndicator)
                    i++
                }
            }
        }
    }

    private fun initCarousel() {
        if (carouselPageIndicators.isNotEmpty()) {
            // The first dot starts selected to match page 0.
            carouselPageIndicators[0].isSelected = true
        }
        updateIndicatorsWhenSwiping()
        initViewPagerAdapter()
    }

    private fun initViewPagerAdapter() {
        // Without a fragment manager or lifecycle owner the pager gets no adapter
        val carouselAdapter = fragmentManager?.let { manager ->
            findViewTreeLifecycleOwner()?.lifecycle?.let { lifecycle ->
                MediaViewPagerAdapter(
                    fragmentManager = manager,
                    lifecycle = lifecycle,
                    media = media,
                    isUsedInMediaDetailsPage = isUsedInMediaDetailsPage,
                )
            }
        }
        // Forwards the adapter's page position; onMediaClick is read at click time.
        carouselAdapter?.setOnMediaClick {
            onMediaClick?.invoke(it)
        }
        // A null adapter leaves the pager empty.
        viewPager?.adapter = carouselAdapter
    }

    fun selectViewPagerItem(position: Int) {
        viewPager?.setCurrentItem(position)
    }

    fun getSelectedViewPagerItem(): Int? = viewPager?.currentItem

    private fun updateIndicatorsWhenSwiping() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Also fires after selectViewPagerItem changes the page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateSlideIndicator(position)
            }
        })
    }

    /**
     * Selects only the dot at position, e.g. three dots and position 1 give unselected, selected,
     * unselected; with no dots nothing changes.
     */
    private fun updateSlideIndicator(position: Int) {
        for (i in carouselPageIndicators.indices) {
            if (i == position && carouselPageIndicators.size > position) {
                carouselPageIndicators[position].isSelected = true
            } else if (carouselPageIndicators.size > i) {
                carouselPageIndicators[i].isSelected = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleared on detach so the view holds no caller lambda afterwards.
        onMediaClick = null
        super.onDetachedFromWindow()
    }
}
