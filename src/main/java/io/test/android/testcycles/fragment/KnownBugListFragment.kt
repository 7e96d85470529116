/*
 * Shows the known bugs of one test cycle in a pull-to-refresh list and reports the list's size to
 * the host activity. newInstance puts the test cycle id in the fragment arguments, and the id is
 * read from them when the view model is first created. It is passed to the view model and reused
 * when a bug is opened. Swiping asks the view model to reload, and its knownBugs and loading
 * streams drive the adapter, the count callback and the refresh indicator.
 */
package io.test.android.testcycles.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.test.android.R
import io.test.android.base.BaseFragment
import io.test.android.base.FragmentSavedStateOwner
import io.test.android.data.model.BugReport
import io.test.android.testcycles.BugReportActivity
import io.test.android.testcycles.adapter.KnownBugsAdapter
import io.test.android.testcycles.viewmodel.KnownBugsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KnownBugListFragment: BaseFragment<KnownBugsViewModel>(KnownBugsViewModel::class, FragmentSavedStateOwner.SELF) {

    private var bugCountListener: KnownBugCountListener? = null
    interface KnownBugCountListener {
        fun onKnownBugCountChanged(count: Int)
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.known_bug_lisfragment

    override fun onAttach(context: Context) {
        // Throws unless the host context implements KnownBugCountListener, so the listener is set
        // once the fragment is attached.
        super.onAttach(context)
        bugCountListener = context as? KnownBugCountListener
                ?: throw IllegalStateException("Activity $activity must implement KnownBugCountListener")
    }

    override fun initUI(savedInstanceState: Bundle?) {
        initRecyclerView()
        val listener = SwipeRefreshLayout.OnRefreshListener { viewModel.getTestCycleKnowBugs() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
                .setOnRefreshListener(listener)
    }

    override fun subscribeToViewModel(viewModel: KnownBugsViewModel) {
        viewModel.knownBugs.observe(this, Observer {
            // The count sent to the host is the adapter's item count after addBugs, not the size
            // of the list just received.
            bugListAdapter.addBugs(it)
            bugCountListener?.onKnownBugCountChanged(bugListAdapter.itemCount)
        })
        viewModel.loading.observe(this, Observer {
            with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)) {
                isRefreshing = it
                // While loading is true the whole swipe container is hidden, and it is shown again
                // when loading turns false.
                visibility = if (it) View.GONE else View.VISIBLE
            }
        })
    }

    private var testCycleId: String = ""

    // The test cycle id is read from the arguments when the view model is first created
    override val viewModel: KnownBugsViewModel by viewModel(null) {
        // A missing argument becomes an empty id, and the value is also kept in testCycleId, which
        // the click listener in initRecyclerView reads when a bug is opened.
        testCycleId = (arguments?.getString(KEY_TEST_CYCLE_ID) ?: "")
        parametersOf(testCycleId)
    }

    private lateinit var bugListAdapter: KnownBugsAdapter

    private fun initRecyclerView() {
        // Opening a bug starts BugReportActivity with the cycle id and the bug, then records the
        // view; a null bug id is tracked as an empty string.
        val onClickListener: (model: BugReport) -> Unit = {
            startActivity(BugReportActivity.createIntent(requireContext(), testCycleId, it))
            viewModel.trackKnownBugItemViewed(it.id?.toString() ?: "")
        }
        bugListAdapter = KnownBugsAdapter(ArrayList(), requireContext(), onClickListener)
        with(requireView().findViewById<RecyclerView>(R.id.recycler_view)){
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bugListAdapter
        }
    }

    companion object {
        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"

        /**
         * The id goes into the arguments bundle rather than a field, so it is available again when
         * the fragment is recreated from its arguments.
         */
        fun newInstance(testCycleId: String): KnownBugListFragment {
            val fragment = KnownBugListFragment()
            val savedInstanceState = Bundle()
            savedInstanceState.putString(KEY_TEST_CYCLE_ID, testCycleId)
            fragment.arguments = savedInstanceState
            return fragment
        }
    }
}
