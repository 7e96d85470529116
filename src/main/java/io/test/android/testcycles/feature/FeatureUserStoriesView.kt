/*
 * Renders a feature's user stories in a vertical layout that holds a RecyclerView and two banners,
 * one for locked testing and one for inactive testing. Callers attach an action listener through
 * setUserStoryActionListener, which passes it on to the adapter. displayUserStories then chooses
 * which banner to show, and when testing is blocked it replaces every story's status before giving
 * the list to the adapter. The locked banner's action opens a training link in the external
 * browser.
 */
package io.test.android.testcycles.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.test.android.R
import io.test.android.data.model.UserStoryData
import io.test.android.data.model.UserStoryStatus
import io.test.android.util.WebUtils

class FeatureUserStoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val testingLockedView: View
    private val testingInactiveView: View
    private val userStoriesRv: RecyclerView
    /**
     * The adapter is created at construction, before init runs, so init can attach it to the
     * RecyclerView.
     */
    private val adapter = UserStoryAdapter()

    init {
        orientation = LinearLayoutCompat.VERTICAL
        // The layout is inflated into this view, so the findViewById calls below look inside it.
        inflate(context, R.layout.view_feature_user_stories, this)

        testingLockedView = findViewById(R.id.testingLockedLayout)
        testingInactiveView = findViewById(R.id.testingInactiveLayout)
        userStoriesRv = findViewById(R.id.userStoriesRv)

        userStoriesRv.layoutManager = LinearLayoutManager(context)
        userStoriesRv.adapter = adapter

        findViewById<TextView>(R.id.testingLockedAction).setOnClickListener {
            WebUtils.openExternalBrowser(context, resources.getString(R.string.exploratory_trainings_link))
        }
    }

    fun setUserStoryActionListener(itemActionListener: UserStoryAdapter.UserStoryActionListener) {
        adapter.setListener(itemActionListener)
    }

    fun displayUserStories(userStories: List<UserStoryData>, testingAllowed: Boolean, testingReady: Boolean) {
        var overrideStatus: UserStoryStatus? = null

        // Not allowed takes precedence over not ready. For example, allowed=false with ready=false
        // gives NOT_ALLOWED and shows only the locked banner.
        if (!testingAllowed) {
            overrideStatus = UserStoryStatus.NOT_ALLOWED
            testingLockedView.isVisible = true
            testingInactiveView.isVisible = false
        } else if (!testingReady) {
            overrideStatus = UserStoryStatus.NOT_READY
            testingLockedView.isVisible = false
            testingInactiveView.isVisible = true
        } else {
            // With both banners hidden, each story keeps its own status.
            testingLockedView.isVisible = false
            testingInactiveView.isVisible = false
        }

        // When testing is locked or not ready, every story shows that state instead of its own
        val items = overrideStatus?.let { status ->
            userStories.map { it.copy(status = status) }
        } ?: userStories

        // The adapter receives either the remapped list or the caller's list unchanged.
        adapter.setUserStories(items)
    }
}
