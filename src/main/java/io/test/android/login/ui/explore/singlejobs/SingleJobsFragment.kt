/*
 * Shows the user's available single jobs in a list and lets them narrow it with filters, drawing
 * each active filter as a removable chip. The view model's LiveData drives the UI: loading toggles
 * the refresh spinner, job data fills the adapter and empty state, and the selected-filter object
 * rebuilds the chips and triggers a refetch. Removing a chip edits that same selection object in
 * place and refetches through filter(). Job taps open detail screens for a result, and returning
 * from one reloads with the current filters. The host LandingActivity's filter button, filter icon
 * and dot are driven from here.
 */
package io.test.android.login.ui.explore.singlejobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel

import io.test.android.R
import io.test.android.api.request.SingleJobsFilter
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.confirmations.BugFixConfirmationDetailsActivity
import io.test.android.data.model.SelectedSingleJobsFilters
import io.test.android.data.model.SingleJobInvitationType
import io.test.android.data.model.SingleJobsData
import io.test.android.databinding.FragmentSingleJobsBinding
import io.test.android.login.LandingActivity
import io.test.android.reproductions.BugReproductionDetailsActivity
import io.test.android.util.WebUtils
import io.test.android.util.extension.showIf
import io.test.android.displayNotification

/**
 * Besides being the screen, it is the adapter's listener, so card taps arrive in onJobItemClick.
 */
class SingleJobsFragment :
    ViewBindingFragment<SingleJobsViewModel>(
        R.layout.fragment_single_jobs,
        SingleJobsViewModel::class
    ),
    SingleJobsAdapter.JobItemActionListener {

    /**
     * Assigned in initUI; displaySingleJobsData uses it, so job data must not be delivered before
     * initUI runs or the lateinit access throws.
     */
    private lateinit var singleJobsAdapter: SingleJobsAdapter
    private val binding by viewBinding(FragmentSingleJobsBinding::bind)

    /**
     * Wires the refresh gesture, the list, the notification dismiss button and the host activity's
     * filter button that opens the filter dialog.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        initSwipeRefresh()
        singleJobsAdapter = SingleJobsAdapter(this)
        binding.singleJobsRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = singleJobsAdapter
        }
        binding.dismissNotification.setOnClickListener {
            // The stored dismissal is read back by displayMoreJobsAvailableNotification, so the
            // banner stays hidden on later data updates.
            viewModel.storeExploreAvailableJobsDismissed()
            binding.unlockedJobsNotificationContainer.visibility = View.GONE
        }
        (activity as? LandingActivity)?.setOfJobFilterClickListener {
            viewModel.trackAvailableTasksFilterTap()
            openFiltersDialog()
        }
    }

    override fun subscribeToViewModel(viewModel: SingleJobsViewModel) = with(viewModel) {
        loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        singleJobsData.observe(viewLifecycleOwner) { singleJobsData ->
            displaySingleJobsData(singleJobsData)
        }
        selectedSingleJobsFilterData.observe(viewLifecycleOwner) { selectedSingleJobsFilterData ->
            handleFilterDotState(selectedSingleJobsFilterData)
            // A refetch happens only when a sort selection exists; with a null sort object only
            // chip-group and dot visibility change.
            if (selectedSingleJobsFilterData?.singleJobsFilterSortByData != null) {
                initFilterSection(selectedSingleJobsFilterData)
                // "asc" is the default sort key throughout: filter() defaults to it and
                // getSelectedFiltersInCorrespondingFormats draws no chip for it.
                val dateFilterKey = selectedSingleJobsFilterData.singleJobsFilterSortByData?.key ?: "asc"
                val taskTypeFilterKeys =
                    selectedSingleJobsFilterData.singleJobsFilterTaskTypeData.map {
                        it.key
                    }
                filter(dateFilterKey, taskTypeFilterKeys)
            }
        }
    }

    /**
     * Resets the host activity's dot and filter view so they are not left showing after this view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? LandingActivity)?.handleJobFilterDotViewState(false)
        (activity as? LandingActivity)?.handleJobFilterViewState(false)
    }

    /**
     * Chips are rebuilt from scratch on every selection change; hasSelectedFilters becomes true
     * when at least one chip was added, e.g. two task types with sort "asc" give two chips and
     * true.
     */
    private fun SingleJobsFragment.initFilterSection(selectedSingleJobsFilterData: SelectedSingleJobsFilters) {
        val selectedFiltersInFilterSection = getSelectedFiltersInCorrespondingFormats(selectedSingleJobsFilterData)
        clearFilterSection()
        initFilterData(selectedFiltersInFilterSection, selectedSingleJobsFilterData)
        hasSelectedFilters = binding.filterChipGroup.childCount != 0
    }

    private fun initSwipeRefresh() {
        // Refresh reuses the current selection; with no selection yet it falls back to the view
        // model's unfiltered getSingleJobs().
        binding.swipeRefresh.setOnRefreshListener {
            val selectedSingleJobsFilterData = viewModel.selectedSingleJobsFilterData.value
            if (selectedSingleJobsFilterData != null) {
                val dateFilterKey = selectedSingleJobsFilterData.singleJobsFilterSortByData?.key
                    ?: "asc"
                val taskTypeFilterKeys =
                    selectedSingleJobsFilterData.singleJobsFilterTaskTypeData.map {
                        it.key
                    }
                filter(dateFilterKey, taskTypeFilterKeys)
            } else {
                viewModel.getSingleJobs()
            }
        }
    }

    private fun clearFilterSection() {
        binding.filterChipGroup.removeAllViews()
    }

    private fun initFilterData(
        selectedSingleJobsFiltersInCorrectFormat: List<Pair<String?, String?>>,
        selectedSingleJobsFilterData: SelectedSingleJobsFilters
    ) {
        // Each pair's first value (the key) becomes the chip tag and the second (the name) its
        // text; every chip's close handler gets the same selection snapshot.
        selectedSingleJobsFiltersInCorrectFormat.forEach { selectedFilter ->
            val chip = createChip(selectedFilter.second, selectedFilter.first)
            chip.setOnCancelFilterClickListener(selectedSingleJobsFilterData)
            binding.filterChipGroup.addView(chip)
        }
    }

    /**
     * Example: task types A and B with sort key "desc" yield [(A, name), (B, name), ("desc",
     * name)]; with sort "asc" only the two type pairs are returned.
     */
    private fun getSelectedFiltersInCorrespondingFormats(selectedSingleJobsFilterData: SelectedSingleJobsFilters): List<Pair<String?, String?>> {
        var selectedFilters: MutableList<Pair<String?, String?>> = selectedSingleJobsFilterData.singleJobsFilterTaskTypeData.map {
            Pair(it.key, it.name)
        }.toMutableList()
        if (selectedSingleJobsFilterData.singleJobsFilterSortByData?.key != "asc") {
            selectedFilters.add(Pair(selectedSingleJobsFilterData.singleJobsFilterSortByData?.key, selectedSingleJobsFilterData.singleJobsFilterSortByData?.name))
        }
        return selectedFilters
    }

    private fun createChip(chipText: String?, chipTag: String?): Chip {
        return Chip(context).apply {
            text = chipText
            // The tag carries the filter key that the close handler compares with the sort key and
            // the task type keys; only the close icon reacts to taps.
            tag = chipTag
            isClickable = false
            isCheckable = false
            isCloseIconVisible = true
            setEnsureMinTouchTargetSize(false)
            shapeAppearanceModel =
                ShapeAppearanceModel.builder().setAllCornerSizes(10f).build()
            context?.let {
                chipBackgroundColor = ContextCompat.getColorStateList(it, R.color.primary_light)
                setTextColor(ContextCompat.getColor(it, R.color.White))
            }
        }
    }

    /**
     * selectedSort is captured when the listener is attached, so it reflects the sort at the time
     * the chips were built.
     */
    private fun Chip.setOnCancelFilterClickListener(selectedSingleJobsFilterData: SelectedSingleJobsFilters) {
        val selectedSort = selectedSingleJobsFilterData.singleJobsFilterSortByData?.key
        setOnCloseIconClickListener {
            // The chip is removed before counting, so the remaining chips alone decide the task
            // types sent to the next request.
            removeFilterView(it)
            val selectedTypesAfterCanceling = getSelectedTypesAfterCanceling(selectedSingleJobsFilterData)
            // A matching tag means the sort chip was closed: refetch with the default "asc" sort
            // and the remaining types, then clear the sort selection in the view model.
            if (tag == selectedSort) {
                filter(taskTypes = selectedTypesAfterCanceling)
                clearCanceledFilterByDate()
            } else {
                // A task type chip was closed: the captured sort key is kept only while the view
                // model still holds a sort selection, otherwise "asc"; then that type is removed
                // from the selection.
                filter(
                    viewModel.selectedSingleJobsFilterData.value?.singleJobsFilterSortByData?.let {
                        selectedSort ?: "asc"
                    } ?: "asc",
                    selectedTypesAfterCanceling
                )
                clearCanceledFilterByType(tag.toString())
            }
            // Once the last chip is gone, the flag is reset and handleFilterDotState(null) hides
            // both the chip group and the dot.
            if (binding.filterChipGroup.childCount == 0) {
                hasSelectedFilters = false
                handleFilterDotState(null)
            }
        }
    }

    private fun removeFilterView(view: View) {
        binding.filterChipGroup.removeView(view)
    }

    /**
     * Only chips whose tag is a task type key in the snapshot are collected, so the sort chip is
     * skipped; e.g. remaining chips A and "desc" with types [A, B] give [A].
     */
    private fun getSelectedTypesAfterCanceling(selectedSingleJobsFilterData: SelectedSingleJobsFilters): List<String> {
        var selectedFilterTypes: MutableList<String> = mutableListOf()
        binding.filterChipGroup.childCount.takeIf { it > 0 }?.let { childCount ->
            for (i in 0 until childCount) {
                val child = binding.filterChipGroup[i]
                if (getSelectedFiltersKeysByType(selectedSingleJobsFilterData).contains(child.tag.toString())) {
                    selectedFilterTypes.add(child.tag.toString())
                }
            }
        }
        return selectedFilterTypes
    }

    private fun getSelectedFiltersKeysByType(selectedSingleJobsFilterData: SelectedSingleJobsFilters) =
        selectedSingleJobsFilterData.singleJobsFilterTaskTypeData.map { it.key }

    /**
     * Edits the list inside the current LiveData value in place, so no new value is emitted and
     * the selection observer does not run again; the caller has already issued the refetch.
     */
    private fun clearCanceledFilterByType(filterTag: String) {
        viewModel.selectedSingleJobsFilterData.value?.singleJobsFilterTaskTypeData?.removeIf {
            it.key == filterTag
        }
    }

    private fun clearCanceledFilterByDate() {
        viewModel.selectedSingleJobsFilterData.value?.singleJobsFilterSortByData = null
    }

    /**
     * A null task type list is sent as an empty list.
     */
    private fun filter(
        sortDate: String = "asc",
        taskTypes: List<String>? = null
    ) {
        viewModel.getSingleJobs(
            SingleJobsFilter(
                sortDate,
                invitationTypes = taskTypes ?: emptyList()
            )
        )
    }

    private fun handleFilterDotState(selectedSingleJobsFilterData: SelectedSingleJobsFilters?) {
        // True only when a selection exists and its defaultState is false; null hides the chip
        // group and the dot.
        val isSelectedSingleJobsFilterDataNotNullAndHasSelectedFilters = selectedSingleJobsFilterData?.defaultState?.not() ?: false
        binding.filterChipGroup.visibility =
            if (isSelectedSingleJobsFilterDataNotNullAndHasSelectedFilters) View.VISIBLE else View.GONE
        (activity as? LandingActivity)?.handleJobFilterDotViewState(isSelectedSingleJobsFilterDataNotNullAndHasSelectedFilters)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Both detail screens reload with the current selection, defaulting to "asc" and no
            // types when none exists; the success banner appears only for RESULT_OK.
            REQUEST_CODE_BUGFIX_CONFIRMATION_DETAILS, REQUEST_CODE_BUG_REPRODUCTION_DETAILS -> {
                // Reload the jobs with the current filters after returning from a details screen
                val selectedSingleJobsFilterData = viewModel.selectedSingleJobsFilterData.value
                val filterKey = selectedSingleJobsFilterData?.singleJobsFilterSortByData?.key ?: "asc"
                val taskTypeFilterKeys = selectedSingleJobsFilterData?.singleJobsFilterTaskTypeData?.map {
                    it.key
                } ?: emptyList()
                filter(filterKey, taskTypeFilterKeys)
                if (resultCode == Activity.RESULT_OK) {
                    showReportSubmittedNotification(requestCode)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onJobItemClick(
        invitationId: String,
        invitationType: SingleJobInvitationType,
        jobTitle: String
    ) {
        // Invitation types other than these two open nothing, but the tap is still tracked below
        // for every type.
        when (invitationType) {
            SingleJobInvitationType.BUGFIX_CONFIRMATION_INVITATION ->
                startActivityForResult(
                    BugFixConfirmationDetailsActivity.createIntent(
                        requireContext(),
                        invitationId,
                        jobTitle
                    ),
                    REQUEST_CODE_BUGFIX_CONFIRMATION_DETAILS
                )
            SingleJobInvitationType.BUG_REPRODUCTION_INVITATION ->
                startActivityForResult(
                    BugReproductionDetailsActivity.createIntent(
                        requireContext(),
                        invitationId,
                        jobTitle
                    ),
                    REQUEST_CODE_BUG_REPRODUCTION_DETAILS
                )
            else -> {
                /* NO-OP */
            }
        }
        viewModel.trackTaskCardTap(invitationId, invitationType.invitationType)
    }

    /**
     * The empty state is set before the adapter is updated, and the banner is evaluated from the
     * same data.
     */
    private fun displaySingleJobsData(singleJobsData: SingleJobsData) = with(binding) {
        showHideEmptyState(singleJobsData.singleJobs.isEmpty(), singleJobsData.allJobsRetrieved)
        singleJobsAdapter.setSingleJobs(singleJobsData.singleJobs)
        displayMoreJobsAvailableNotification(singleJobsData)
    }

    /**
     * When empty, allJobsRetrieved picks the texts: true shows the "no jobs" variant with the
     * external-link button, false shows the "none for this filter" variant and hides the button.
     */
    private fun showHideEmptyState(show: Boolean, allJobsRetrieved: Boolean) = with(binding) {
        var layoutParamsGravity = 48
        if (show) {
            val title = if (allJobsRetrieved) R.string.header_no_jobs_found else R.string.header_no_jobs_found_for_filter
            val message = if (allJobsRetrieved) R.string.message_no_jobs_found else R.string.message_no_jobs_found_for_filter
            emptyStateTitleTv.setText(title)
            emptyStateTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_state_sleeping_xl),
                null,
                null
            )
            emptyStateMessageTv.setText(message)
            emptyStateActionBtn.showIf(allJobsRetrieved)
            emptyStateActionBtn.setOnClickListener {
                viewModel.trackExploreAvailableTasksTap()
                WebUtils.openExternalBrowser(
                    requireContext(),
                    getString(R.string.exploratory_trainings_link)
                )
            }
            // Only the empty state centers the scrolling container vertically; otherwise the
            // initial gravity value is kept.
            layoutParamsGravity = Gravity.CENTER_VERTICAL

            disableFilterIconsWhenAllDataIsEmpty()
        }
        scrollingContainer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, layoutParamsGravity)
        emptyStateContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The host filter icon is disabled only when the list is empty and no filter chip is present,
     * so a user can still clear filters that produced an empty list.
     */
    private fun disableFilterIconsWhenAllDataIsEmpty() {
        if (binding.filterChipGroup.childCount == 0) {
            (activity as? LandingActivity)?.disableFilterIcon()
            (activity as? LandingActivity)?.handleJobFilterDotViewState(false)
        }
    }

    private fun displayMoreJobsAvailableNotification(singleJobsData: SingleJobsData) = with(binding) {
        // Example: not dismissed, three jobs, all retrieved, reproduction access true and bug-fix
        // confirmation access false gives true; with both access flags true the xor hides the
        // banner.
        unlockedJobsNotificationContainer.showIf(
            !viewModel.isExploreAvailableJobsDismissed() &&
                singleJobsData.singleJobs.isNotEmpty() &&
                singleJobsData.allJobsRetrieved &&
                (
                    singleJobsData.hasBugReproductionsAccess xor
                        singleJobsData.hasInternalBugFixConfirmationsAccess
                    )
        )
        // Reassigned on every data update, replacing the previous listener.
        actionNotification.setOnClickListener {
            WebUtils.openExternalBrowser(
                requireContext(),
                getString(R.string.explore_more_activities_link)
            )
        }
    }

    private fun openFiltersDialog() {
        // Shown as a child dialog with an empty tag; the resulting selection is expected to arrive
        // through the view model's selection LiveData.
        SingleJobsFilterFragment.createInstance().show(childFragmentManager, "")
    }

    /**
     * reportId is the request code; it selects the banner message, and any other code maps to 0,
     * which takeIf drops so nothing is shown.
     */
    private fun showReportSubmittedNotification(reportId: Int) =
        when (reportId) {
            REQUEST_CODE_BUGFIX_CONFIRMATION_DETAILS -> R.string.message_bug_fix_confirmation_report_submitted
            REQUEST_CODE_BUG_REPRODUCTION_DETAILS -> R.string.message_bug_reproduction_report_submitted
            else -> 0
        }.takeIf {
            it != 0
        }?.let {
            binding.notificationContainer.displayNotification(
                message = it,
                bgColor = R.color.Green
            )
        }

    companion object {
        private const val REQUEST_CODE_BUGFIX_CONFIRMATION_DETAILS = 101
        private const val REQUEST_CODE_BUG_REPRODUCTION_DETAILS = 102

        /**
         * Kept on the companion object, so it is shared by all instances and outlives a single
         * view; it is updated whenever chips are rebuilt or the last chip is removed.
         */
        var hasSelectedFilters = false

        fun createInstance() = SingleJobsFragment()
    }
}
