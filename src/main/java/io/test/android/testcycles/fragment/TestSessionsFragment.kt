/*
 * Lists the test sessions of one test cycle with pull-to-refresh, an empty-state view and a count
 * reported to the host activity. initUI builds the list and reads the cycle id from the arguments.
 * subscribeToViewModel then observes the sessions and loading streams, starts the first fetch and
 * logs an analytics event. Every fetch asks the view model for the sessions of a one-element list
 * holding the cycle id. refresh drops a request while a load is already running.
 */
package io.test.android.testcycles.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.base.BaseFragment
import io.test.android.testcycles.adapter.TestSessionsAdapter
import io.test.android.testcycles.viewmodel.TestSessionsViewModel
import org.koin.android.ext.android.getKoin

class TestSessionsFragment : BaseFragment<TestSessionsViewModel>(TestSessionsViewModel::class) {

    private lateinit var adapter: TestSessionsAdapter

    private var testCycleId: String = ""

    private var testCycleCountListener: TestCycleCountListener? = null

    interface TestCycleCountListener {

        fun onTestCycleCountChanged(count: Int)
    }

    /**
     * Both dependencies are resolved from the Koin root scope on first access, which happens in
     * logEvent.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        getKoin().rootScope.get<FirebaseAnalytics>()
    }
    private val userPreferences: UserPreferences by lazy {
        getKoin().rootScope.get<UserPreferences>()
    }

    override fun getLayoutId() = R.layout.test_sessions_fragment

    override fun initUI(savedInstanceState: Bundle?) {
        initRecyclerView()
        val listener = SwipeRefreshLayout.OnRefreshListener { refresh() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
                .setOnRefreshListener(listener)
        // fetchData and logEvent read this field, so they get the argument id only if initUI has
        // already run; before that they see the empty default.
        testCycleId = arguments?.getString(KEY_TEST_CYCLE_ID) ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the host context implements TestCycleCountListener, so the listener is set
        // once the fragment is attached.
        testCycleCountListener = context as? TestCycleCountListener
                ?: throw IllegalStateException("Activity $activity must implement TestCycleCountListener")
    }

    override fun subscribeToViewModel(viewModel: TestSessionsViewModel) {
        viewModel.testSessions.observe(this, Observer {
            // An empty list empties the adapter and shows the empty view.
            adapter.setSessions(it)
            if (it.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
            }
            // Reports the adapter's item count after setSessions rather than the size of the
            // received list.
            testCycleCountListener?.onTestCycleCountChanged(adapter.itemCount)
        })
        viewModel.loading.observe(this, Observer {
            with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)) {
                isRefreshing = it
                // The container is hidden while loading is true and shown again when loading turns
                // false.
                visibility = if (it) View.GONE else View.VISIBLE
            }
        })
        // Each call of subscribeToViewModel starts one fetch and logs one test_cycle_list_accessed
        // event, after both observers are registered.
        fetchData()
        logEvent()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, a bare adapter means the RecyclerView's property, so the fragment's
            // field is named through this@TestSessionsFragment; the field is created first and
            // then handed to the RecyclerView.
            this@TestSessionsFragment.adapter = TestSessionsAdapter(ArrayList(), requireContext())
            adapter = this@TestSessionsFragment.adapter
        }
    }

    fun refresh() {
        // Only a loading value of true blocks the fetch: null, as before any load, and false both
        // let it run.
        if (viewModel.loading.value != true) {
            fetchData()
        }
    }

    /**
     * Requests sessions for a single-element list, for example listOf("42") when the cycle id is
     * "42".
     */
    private fun fetchData() = viewModel.getTestSessions(listOf(testCycleId))

    private fun logEvent() {
        val bundle = Bundle()
        // The event carries the cycle id and the user id taken from UserPreferences.
        bundle.putString("test_id", testCycleId)
        bundle.putString("tester_id", userPreferences.userID)
        firebaseAnalytics.logEvent("test_cycle_list_accessed", bundle)
    }

    companion object {
        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"
        /**
         * Stores the id in the arguments bundle, which initUI reads back under the same key.
         */
        fun newInstance(testCycleId: String): TestSessionsFragment {
            val fragment = TestSessionsFragment()
            val savedInstanceState = Bundle()
            savedInstanceState.putString(KEY_TEST_CYCLE_ID, testCycleId)
            fragment.arguments = savedInstanceState
            return fragment
        }
    }
}
