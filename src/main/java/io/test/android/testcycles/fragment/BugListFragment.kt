/*
 * Lists a test cycle's bugs in pages, with search, filter tags and a filters dialog.
 * BugListViewModel holds the filter and the paging. Each bugs emission is appended to the adapter,
 * while a refresh or a filter change clears the adapter first and reloads from the first page. The
 * scroll listener asks for more rows near the end, and the host activity is told the total count.
 * Results from BugReportActivity edit or remove one row in place without reloading.
 */
package io.test.android.testcycles.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.test.android.R
import io.test.android.afterTextChangedDebounce
import io.test.android.base.BaseFragment
import io.test.android.base.FragmentSavedStateOwner
import io.test.android.base.viewBinding
import io.test.android.data.model.Bug
import io.test.android.data.model.BugReport
import io.test.android.data.model.FilterOptions
import io.test.android.data.model.Option
import io.test.android.databinding.BugListEmptyBinding
import io.test.android.databinding.BugListFragmentBinding
import io.test.android.databinding.DialogFiltersBinding
import io.test.android.databinding.TagViewBinding
import io.test.android.databinding.TbFiltersBinding
import io.test.android.testcycles.BugReportActivity
import io.test.android.testcycles.adapter.BugListAdapter
import io.test.android.testcycles.viewmodel.BugListViewModel
import io.test.android.testcycles.viewmodel.Order
import io.test.android.util.Util

class BugListFragment : BaseFragment<BugListViewModel>(BugListViewModel::class, FragmentSavedStateOwner.SELF) {

    /**
     * Set in onAttach from the host context and used to report every bug count emission.
     */
    private var bugCountListener: BugCountListener? = null

    interface BugCountListener {
        fun onBugCountChanged(count: Int)
    }

    private val binding: BugListFragmentBinding by viewBinding(BugListFragmentBinding::bind)

    /**
     * Read in initUI and passed as is to the filter-options and bug requests, even when it is "".
     */
    private var testCycleId: String = ""

    private lateinit var bugListAdapter: BugListAdapter

    /**
     * bug_list_empty is a layout of its own; initUI adds it below the list and it is shown in the
     * list's place when no bug is listed.
     */
    private lateinit var emptyBinding: BugListEmptyBinding

    /**
     * The filters dialog is built on the first filter click and kept, so the observers below can
     * update its count and progress while it is open.
     */
    private var filtersDialog: AlertDialog? = null
    /**
     * Both stay null until the dialog is first built, so the observers' ?. calls only reach the
     * dialog once it exists.
     */
    private var filtersBinding: DialogFiltersBinding? = null
    private var filtersToolbarBinding: TbFiltersBinding? = null

    override fun getLayoutId(): Int = R.layout.bug_list_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement BugCountListener; any other context fails at attach time.
        bugCountListener = context as? BugCountListener
            ?: throw IllegalStateException("Activity $activity must implement BugCountListener")
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing argument gives "".
        testCycleId = arguments?.getString(KEY_TEST_CYCLE_ID) ?: ""
        initRecyclerView()
        initSearch()
        // Inflated with attachToParent true, so it is added to the root. It starts hidden until
        // the bugs observer finds no rows.
        emptyBinding = BugListEmptyBinding.inflate(layoutInflater, binding.root, true)
        emptyBinding.root.visibility = View.GONE
        binding.swipeContainer.setOnRefreshListener { refresh() }
        // Draws the tags of the filter the view model holds before any data arrives.
        updateTags()
    }

    override fun subscribeToViewModel(viewModel: BugListViewModel) {
        viewModel.bugs.observe(viewLifecycleOwner, Observer {
            // Each emission is one page, appended to the rows already listed.
            bugListAdapter.addBugs(it)
            // itemCount is taken after appending, so an empty page added to rows already listed
            // keeps the list visible.
            val isEmpty = bugListAdapter.itemCount == 0
            emptyBinding.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.swipeContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        })
        viewModel.bugCount.observe(viewLifecycleOwner, Observer {
            bugCountListener?.onBugCountChanged(it)
            // The dialog's toolbar count follows every emission once the dialog has been built.
            filtersToolbarBinding?.bugsCount?.text = "${getString(R.string.bugs)} ($it)"
        })
        viewModel.isFiltered.observe(viewLifecycleOwner, Observer {
            // Every filter change reloads from page 1, so the rows of the earlier filter go first.
            bugListAdapter.clearBugs()
            updateTags()
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.swipeContainer.isRefreshing = it
            // The dialog's progress bar mirrors the list's refresh spinner.
            filtersToolbarBinding?.progress?.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.filterOptions.observe(viewLifecycleOwner, Observer {
            bindFilterOptions(it)
        })
        // Options and the first page are requested once the observers are set. The first fetch
        // passes isRefresh true.
        viewModel.getFilterOptions(testCycleId)
        fetchData(true)
    }

    fun onFilterClick() {
        // Built on the first click only. Later clicks rebind the same dialog to the current filter
        // before showing it.
        val dialog = filtersDialog ?: createFiltersDialog().also { filtersDialog = it }
        bindFilters()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_BUG_REPORT && resultCode == Activity.RESULT_OK) {
            // BugReportActivity returns either the edited report or the id of the deleted bug.
            val bugDetails = data?.getParcelableExtra<BugReport>(BugReportActivity.KEY_BUG_DETAILS)
            if (bugDetails != null) {
                bugListAdapter.updateBugWithId(bugDetails)
            } else if (data?.hasExtra(BugReportActivity.KEY_BUG_ID) == true) {
                // The deleted bug's row is removed by id. A result with neither extra changes no
                // row.
                bugListAdapter.removeBugWithId(data.getIntExtra(BugReportActivity.KEY_BUG_ID, -1))
            }
        } else {
            // Other request codes go to the superclass. A bug report that closes without RESULT_OK
            // goes there too.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initRecyclerView() {
        val onClickListener: (bug: Bug) -> Unit = {
            startActivityForResult(
                BugReportActivity.createIntent(requireContext(), testCycleId, it.id?.toString() ?: ""),
                REQUEST_CODE_BUG_REPORT
            )
        }
        bugListAdapter = BugListAdapter(ArrayList(), requireContext(), onClickListener)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bugListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast relies on initRecyclerView having set a LinearLayoutManager just
                    // above.
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The next page is requested once the last row shows, but never while a load
                    // is running or when every bug of the count is already listed.
                    if (viewModel.loading.value != true &&
                        bugListAdapter.itemCount < (viewModel.bugCount.value ?: 0) &&
                        linearLayoutManager.findLastVisibleItemPosition() >= bugListAdapter.itemCount - 1
                    ) {
                        // For example, with 20 rows listed, a count of 45, no load running and row
                        // 19 visible, the next page is requested. At 45 of 45 nothing more is
                        // fetched.
                        fetchData(false)
                    }
                }
            })
        }
    }

    private fun initSearch() {
        // Each settled change sets the query, and the filter reloads the list with it.
        binding.inputSearch.afterTextChangedDebounce {
            viewModel.filter.query = it
        }
        binding.inputSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) Util.hideKeyboard(requireActivity())
            // Returning true consumes every editor action, not only search.
            true
        }
        binding.clearQuery.setOnClickListener {
            // Clearing goes through the text watcher, which sets the empty query.
            binding.inputSearch.text?.clear()
        }
    }

    private fun createFiltersDialog(): AlertDialog {
        // Both bindings are kept in fields so bindFilters, bindFilterOptions and the observers can
        // reach the dialog after it is built.
        val toolbarBinding = TbFiltersBinding.inflate(layoutInflater)
        val contentBinding = DialogFiltersBinding.inflate(layoutInflater)
        filtersToolbarBinding = toolbarBinding
        filtersBinding = contentBinding
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AppAlertTheme)
            .setCustomTitle(toolbarBinding.root)
            .setView(NestedScrollView(requireContext()).apply { addView(contentBinding.root) })
            .create()
        // Back only dismisses the dialog. Changes made in it were already assigned to the filter
        // as they happened.
        toolbarBinding.backBtn.setOnClickListener { dialog.dismiss() }
        toolbarBinding.clearBtn.setOnClickListener {
            // After the reset, the toggles, checkboxes and tag row are redrawn from the now
            // default filter.
            viewModel.resetFilter()
            bindFilters()
            updateTags()
        }
        // The count observer can't have reached this new toolbar yet, so the current count is
        // copied in now.
        viewModel.bugCount.value?.let { toolbarBinding.bugsCount.text = "${getString(R.string.bugs)} ($it)" }
        // Every filter assignment reloads the list, so only a changed value is assigned.
        contentBinding.toggleSort.setOnCheckedChangeListener { _, checkedId ->
            val order = if (checkedId == R.id.oldest) Order.OLDEST.value else Order.NEWEST.value
            if (viewModel.filter.order != order) viewModel.filter.order = order
        }
        contentBinding.toggleSubmitter.setOnCheckedChangeListener { _, checkedId ->
            val submitter = if (checkedId == R.id.my_bugs) mySubmitterKey() ?: SUBMITTER_ALL else SUBMITTER_ALL
            if (viewModel.filter.submitter != submitter) viewModel.filter.submitter = submitter
        }
        return dialog
    }

    /**
     * Sets the dialog's views from the current filter.
     */
    private fun bindFilters() {
        // Returns early until the dialog has been built.
        val contentBinding = filtersBinding ?: return
        val filter = viewModel.filter
        // check() fires the listeners set in createFiltersDialog, but they assign only a changed
        // value, so rebinding doesn't reload. Any order other than OLDEST checks newest, and any
        // submitter other than all checks my bugs.
        contentBinding.toggleSort.check(if (filter.order == Order.OLDEST.value) R.id.oldest else R.id.newest)
        contentBinding.toggleSubmitter.check(if (filter.submitter == SUBMITTER_ALL) R.id.all_bugs else R.id.my_bugs)
        // Options are rebound only once they have loaded.
        viewModel.filterOptions.value?.let { bindFilterOptions(it) }
    }

    private fun bindFilterOptions(options: FilterOptions) {
        val contentBinding = filtersBinding ?: return
        // Each container is emptied first, so rebinding on every options emission or dialog
        // opening never duplicates checkboxes.
        contentBinding.typesContainer.removeAllViews()
        options.severities.forEach { option ->
            contentBinding.typesContainer.addView(
                createOptionCheckBox(option, viewModel.isSeverityChecked(option.key)) { isChecked ->
                    // The set is copied and reassigned, since changing it in place does not refilter.
                    viewModel.filter.severities = LinkedHashSet(viewModel.filter.severities).apply {
                        // Removal matches by key, so an option equal in key to the stored one is
                        // removed even when it is a different object.
                        if (isChecked) add(option) else removeAll { it.key == option.key }
                    }
                }
            )
        }
        contentBinding.featuresContainer.removeAllViews()
        options.features.forEach { option ->
            contentBinding.featuresContainer.addView(
                createOptionCheckBox(option, viewModel.isFeatureChecked(option.key)) { isChecked ->
                    viewModel.filter.features = LinkedHashSet(viewModel.filter.features).apply {
                        if (isChecked) add(option) else removeAll { it.key == option.key }
                    }
                }
            )
        }
        // "My bugs" needs the submitter key the backend offers besides "all".
        contentBinding.myBugs.isEnabled = mySubmitterKey() != null
    }

    private fun createOptionCheckBox(option: Option, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        AppCompatCheckBox(requireContext()).apply {
            text = option.name
            // The checked state is set before the listener is attached, so building a box never
            // writes to the filter.
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked) }
        }

    private fun mySubmitterKey(): String? =
        viewModel.filterOptions.value?.submitters?.firstOrNull { it.key != SUBMITTER_ALL }?.key

    /**
     * Shows one tag per active criterion; the tag row is hidden when there is none.
     */
    private fun updateTags() {
        val filter = viewModel.filter
        val titles = filter.severities.map { it.name } + filter.features.map { it.name }
        // For example, my submitter key with one severity and one feature set gives three tags,
        // with my bugs first.
        val tags = if (filter.submitter != SUBMITTER_ALL) listOf(getString(R.string.ly_my_bugs)) + titles else titles
        binding.tagsContainer.removeAllViews()
        tags.forEach {
            TagViewBinding.inflate(layoutInflater, binding.tagsContainer, true).tagTitle.text = it
        }
        binding.tagsLayout.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun refresh() {
        // Clearing here matches the isFiltered observer, which clears before a filter reload, so
        // the first page doesn't land after stale rows.
        bugListAdapter.clearBugs()
        fetchData(true)
    }

    /**
     * isRefresh true asks for the first page. false asks for the next one.
     */
    private fun fetchData(isRefresh: Boolean) = viewModel.getTestCycleBugs(testCycleId, isRefresh)

    companion object {
        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"
        // Checked together with RESULT_OK in onActivityResult.
        private const val REQUEST_CODE_BUG_REPORT = 100

        /**
         * Filter's default submitter, meaning bugs of every submitter.
         */
        private const val SUBMITTER_ALL = "all"

        // The test cycle id travels in the arguments bundle, named savedInstanceState here, and
        // initUI reads it back under KEY_TEST_CYCLE_ID.
        fun newInstance(testCycleId: String): BugListFragment {
            val fragment = BugListFragment()
            val savedInstanceState = Bundle()
            savedInstanceState.putString(KEY_TEST_CYCLE_ID, testCycleId)
            fragment.arguments = savedInstanceState
            return fragment
        }
    }
}
