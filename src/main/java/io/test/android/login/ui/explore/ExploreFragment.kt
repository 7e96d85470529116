/*
 * Hosts a two-page pager with tabs and keeps the host activity's job-filter controls in step with
 * the selected page. The page-change callback tells LandingActivity to show the filter, and its
 * dot, only on the single jobs page. onDestroyView hides both so they don't stay on other tabs.
 * The safe casts make these calls do nothing under any other host activity.
 */
package io.test.android.login.ui.explore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import io.test.android.R
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.databinding.FragmentExploreBinding
import io.test.android.login.LandingActivity
import io.test.android.login.ui.explore.singlejobs.SingleJobsFragment
import io.test.android.login.ui.explore.testinvitations.TestInvitationsFragment

/**
 * The Explore tab: test invitations on the first page, single jobs on the second. The toolbar's job
 * filter (and its dot, while filters are set) shows only on the single jobs page.
 */
class ExploreFragment : ViewBindingFragment<ExploreViewModel>(R.layout.fragment_explore, ExploreViewModel::class) {

    private val binding by viewBinding(FragmentExploreBinding::bind)

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only position 1 counts as single jobs. The dot also needs
            // SingleJobsFragment.hasSelectedFilters as it stands when the page is selected, so
            // page 1 with no filters shows the filter but no dot.
            val singleJobs = position == PAGE_SINGLE_JOBS
            (activity as? LandingActivity)?.handleJobFilterViewState(singleJobs)
            (activity as? LandingActivity)?.handleJobFilterDotViewState(singleJobs && SingleJobsFragment.hasSelectedFilters)
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Pages are built on demand: position 1 is single jobs, and every other position, here
        // only 0, is invitations.
        binding.explorePager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_SINGLE_JOBS) SingleJobsFragment.createInstance() else TestInvitationsFragment.createInstance()
        }
        binding.explorePager.registerOnPageChangeCallback(pageChangeCallback)
        // Tab titles use the same position rule as createFragment, so each tab's title matches its
        // page.
        TabLayoutMediator(binding.exploreTabLayout, binding.explorePager) { tab, position ->
            tab.setText(if (position == PAGE_SINGLE_JOBS) R.string.tab_available_tasks else R.string.tab_test_invitations)
        }.attach()
    }

    override fun subscribeToViewModel(viewModel: ExploreViewModel) {
    }

    override fun onDestroyView() {
        (activity as? LandingActivity)?.handleJobFilterViewState(false)
        (activity as? LandingActivity)?.handleJobFilterDotViewState(false)
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_SINGLE_JOBS = 1
    }
}
