/*
 * Shows a list of bug reports in a bottom sheet dialog, with a title and empty-state text chosen
 * by the source location. createInstance puts the bugs, the test cycle id and the location into
 * the arguments. The lazy view model reads the id and location back and hands them to
 * BugsListViewModel. initUI fills the list from the arguments, makes the sheet's parent full
 * height and sets the peek height once the first layout is done.
 */
package io.test.android.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.base.FragmentSavedStateOwner
import io.test.android.data.model.BugReport
import io.test.android.testcycles.adapter.SimilarBugsAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class BugsListBottomSheet :
    BaseBottomSheetDialogFragment<BugsListViewModel>(BugsListViewModel::class, FragmentSavedStateOwner.SELF) {

    private lateinit var similarBugsAdapter: SimilarBugsAdapter
    private lateinit var similarBugs: List<BugReport>

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {

        private const val KEY_TEST_CYCLE_ID = "key_test_cycle_id"
        private const val KEY_BUG_LIST = "key_bug_list"
        private const val KEY_SOURCE_LOCATION = "key_source_location"

        /**
         * Builds a sheet whose arguments hold the cycle id, a copy of the bugs as a parcelable
         * list and the source location; use it instead of the bare constructor so the lazy view
         * model and initSimilarBugs find their keys.
         */
        fun createInstance(
            bugs: List<BugReport>,
            testCycleId: String,
            sourceLocation: SourceLocation
        ): BugsListBottomSheet {
            val fragment = BugsListBottomSheet()
            val args = Bundle().apply {
                putString(KEY_TEST_CYCLE_ID, testCycleId)
                putParcelableArrayList(KEY_BUG_LIST, ArrayList(bugs))
                putSerializable(KEY_SOURCE_LOCATION, sourceLocation)
            }

            fragment.arguments = args
            return fragment
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.bottom_sheet_bugs_list

    override val viewModel: BugsListViewModel by lazy {
        // Arguments are read on each new sheet, also one recreated with its retained view model
        val location = arguments?.getSerializable(KEY_SOURCE_LOCATION) as? SourceLocation
        // A missing or wrong-typed location keeps the SIMILAR_BUGS default here, but the view
        // model is still given null.
        if (location != null) {
            sourceLocation = location
        }
        testCycleId = arguments?.getString(KEY_TEST_CYCLE_ID) ?: ""
        getViewModel {
            parametersOf(testCycleId, location)
        }
    }

    private var testCycleId: String = ""
    private var sourceLocation: SourceLocation = SourceLocation.SIMILAR_BUGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        initSimilarBugs()
        initBottomSheetBehavior(bottomSheetBehavior)

        // The listener removes itself first, so the peek height is worked out only once, after the
        // first layout, when the views have real sizes.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            requireView().findViewById<ConstraintLayout>(R.id.bottomSheetContainer)
                .viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

            // Peek height covers the title plus the list or the empty-state text
            bottomSheetBehavior?.apply {
                val titleHeight = requireView().findViewById<TextView>(R.id.itemsTitle).bottom
                val emptyTextHeight = requireView().findViewById<TextView>(R.id.emptyStateTv).height
                val listHeight = requireView().findViewById<RecyclerView>(R.id.similarBugsList).height
                // A GONE view has height 0, so only the shown view counts: title bottom 120 px,
                // list 600 px and hidden empty text 0 px give a peek of 720 px.
                peekHeight = titleHeight + maxOf(emptyTextHeight, listHeight)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.bottomSheetContainer)
            .viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun subscribeToViewModel(viewModel: BugsListViewModel) {
        // sourceLocation is set by the lazy viewModel initializer; until that has run it still
        // holds the SIMILAR_BUGS default.
        requireView().findViewById<TextView>(R.id.itemsTitle).setText(sourceLocation.itemsTitle)
        requireView().findViewById<TextView>(R.id.emptyStateTv).setText(sourceLocation.emptyStateMessage)
    }

    private fun initSimilarBugs() {
        // Missing arguments give an empty list, and the empty-state text is shown in place of the
        // list.
        similarBugs = arguments?.getParcelableArrayList<BugReport>(KEY_BUG_LIST) ?: arrayListOf()

        val empty = similarBugs.isEmpty()
        requireView().findViewById<View>(R.id.emptyStateTv).visibility = if (empty) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.similarBugsList).visibility = if (empty) View.GONE else View.VISIBLE

        similarBugsAdapter = SimilarBugsAdapter()

        requireView().findViewById<RecyclerView>(R.id.similarBugsList)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = similarBugsAdapter
            }

        similarBugsAdapter.setItems(similarBugs)
    }

    private fun initBottomSheetBehavior(behavior: BottomSheetBehavior<View>?) {
        (view?.parent as? ViewGroup)?.apply {
            // The parent is stretched to full height so that an expanded sheet can fill the
            // screen.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // The state is set after the pending layout pass. similarBugs is lateinit, so
            // initSimilarBugs must run before this, as it does in initUI. Six or more bugs open
            // the sheet expanded; five or fewer leave it collapsed at the peek height.
            post {
                behavior?.state =
                    if (similarBugs.size > 5) BottomSheetBehavior.STATE_EXPANDED
                    else BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Each location pairs the list title with the text shown when there are no bugs.
     */
    enum class SourceLocation(@StringRes val itemsTitle: Int, @StringRes val emptyStateMessage: Int) {
        SIMILAR_BUGS(R.string.label_similar_bugs, R.string.no_similar_bugs),
        FEATURE_BUGS(R.string.label_submitted_bugs, R.string.no_submitted_bugs)
    }
}
