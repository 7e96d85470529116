/*
 * Lists the bugs of one feature within a test cycle, lets the user filter them with a debounced
 * search, and lets them pick one bug to link. The feature and cycle ids come from the arguments
 * set by createInstance. Every load sends a one-element feature list and the cycle id, and
 * searches also send the query text. The userStoryBugs observer switches between the list and the
 * empty state, and it re-marks the adapter's selected bug by id after each reload. Submitting and
 * linking are passed to the host only when the host is a UserStoryTestingDetailsActivity; with any
 * other host, these clicks do nothing.
 */
package io.test.android.testcycles.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import io.test.android.R
import io.test.android.afterTextChangedDebounce
import io.test.android.base.FragmentSavedStateOwner
import io.test.android.base.ViewBindingFragment
import io.test.android.base.viewBinding
import io.test.android.databinding.BugsLayoutBinding
import io.test.android.testcycles.UserStoryTestingDetailsActivity
import io.test.android.testcycles.adapter.BugsAdapter
import io.test.android.testcycles.viewmodel.BugsViewModel
import io.test.android.util.Util

class BugsFragment : ViewBindingFragment<BugsViewModel>(
    R.layout.bugs_layout, BugsViewModel::class, FragmentSavedStateOwner.SELF
) {

    /**
     * The adapter holds the current selection. Both the observer and the link click read that
     * selection.
     */
    private val bugsAdapter = BugsAdapter()
    private val binding: BugsLayoutBinding by viewBinding(BugsLayoutBinding::bind)

    companion object {
        private const val KEY_FEATURE_ID = "key_feature_id"
        private const val KEY_TEST_CYCLE_ID = "key_test_cycle_id"

        fun createInstance(featureId: String, testCycleId: String): BugsFragment {
            val fragment = BugsFragment()
            val bundle = Bundle()
            bundle.putString(KEY_FEATURE_ID, featureId)
            bundle.putString(KEY_TEST_CYCLE_ID, testCycleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The list and all listeners are set up before the first load, and that first load runs
     * without any search text.
     */
    override fun initUI(savedInstanceState: Bundle?) {
        initBugsRV()
        setOnSearchListener()
        setOnSubmitBugListener()
        handleLinkBugButtonState()
        setOnLinkBugClickListener()
        (activity as? UserStoryTestingDetailsActivity)?.showBugsToolbar()
        viewModel.getUserStoryBugs(listOf(featureId), testCycleId)
    }

    override fun subscribeToViewModel(viewModel: BugsViewModel) {
        viewModel.userStoryBugs.observe(viewLifecycleOwner) {
            if (it?.isNotEmpty() == true) {
                binding.bugsRc.visibility = View.VISIBLE
                binding.noBugsGroup.visibility = View.GONE
                binding.submitNewBugTextGroup.visibility = View.VISIBLE
                // Matches the earlier selection by id so it stays highlighted after a reload.
                // Example: bug 7 is selected and a search returns bugs 3 and 5, so no match is
                // found and the link button is hidden.
                val selectedBug = it.find { bug ->
                    bug.id == bugsAdapter.selectedBug?.id
                }
                selectedBug?.isSelected = true
                bugsAdapter.submitList(it)
                binding.linkBugButton.visibility = if (selectedBug != null) View.VISIBLE else View.GONE
            } else {
                // A null list and an empty list are handled the same way: the adapter is cleared
                // and the empty-state group is shown.
                bugsAdapter.submitList(emptyList())
                binding.linkBugButton.visibility = View.GONE
                binding.bugsRc.visibility = View.GONE
                binding.noBugsGroup.visibility = View.VISIBLE
                binding.submitNewBugTextGroup.visibility = View.GONE
            }
        }
    }

    private fun setOnSubmitBugListener() {
        binding.submitBugBtn.setOnClickListener {
            (activity as? UserStoryTestingDetailsActivity)?.openBugSubmissionActivity()
        }
    }

    private fun initBugsRV() {
        binding.bugsRc.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.bugsRc.adapter = bugsAdapter
    }

    private fun setOnSearchListener() {
        with(binding) {
            // Each debounced text change reloads the list with the typed text. The clear icon is
            // shown only while the text is not empty.
            searchContainer.searchEditText.afterTextChangedDebounce {
                binding.searchContainer.clearSearch.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE
                viewModel.getUserStoryBugs(listOf(featureId), testCycleId, it)
            }
            searchContainer.searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) Util.hideKeyboard(requireActivity())
                // Returning true consumes every editor action, not just search; only search hides
                // the keyboard.
                true
            }
            searchContainer.clearSearch.setOnClickListener {
                searchContainer.searchEditText.text?.clear()
            }
        }
    }

    private fun handleLinkBugButtonState() {
        // Any selection shows the link button. Only the observer hides it again.
        bugsAdapter.setOnBugSelected {
            binding.linkBugButton.visibility = View.VISIBLE
        }
    }

    private fun setOnLinkBugClickListener() {
        binding.linkBugButton.setOnClickListener {
            // If no bug is selected, the click does nothing. Otherwise the bug is handed to the
            // activity before the back press leaves this screen.
            bugsAdapter.selectedBug?.let {
                (activity as? UserStoryTestingDetailsActivity)?.handleLinkBugListener(it)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Missing arguments give an empty string, and that empty string is sent to the load as it is.
     */
    val featureId: String
        get() {
            return arguments?.getString(KEY_FEATURE_ID) ?: ""
        }

    val testCycleId: String
        get() {
            return arguments?.getString(KEY_TEST_CYCLE_ID) ?: ""
        }
}
