/*
 * Shows a bottom sheet for extending a running test session by one of several time intervals, and
 * displays the session's remaining time from the view model. The intervals arrive through the
 * fragment arguments and fill a TimeIntervalAdapter grid, and the adapter's checked Option becomes
 * the extension sent to the view model. While the sheet is collapsed a tap extends at once with an
 * empty reason; when expanded, the extend button sends the checked interval plus the typed reason.
 * Sheet state changes swap the collapsed and expanded item groups, move the selection and show or
 * hide the keyboard, and both extension paths clear the selection and dismiss.
 */
package io.test.android.submission

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.Option
import io.test.android.data.model.RemainingTime
import io.test.android.util.extension.hideKeyboard
import io.test.android.util.extension.showKeyboard
import org.jetbrains.anko.textColor

class TestSessionFragment : BaseBottomSheetDialogFragment<BugSubmissionViewModel>(BugSubmissionViewModel::class) {

    companion object {

        private const val KEY_TIME_INTERVALS = "KEY_TIME_INTERVALS"

        /**
         * Copies the list into an ArrayList because Bundle.putParcelableArrayList accepts only
         * that type; initUI reads it back under the same key.
         */
        fun createInstance(timeIntervals: List<Option>): TestSessionFragment {

            val testSessionFragment = TestSessionFragment()
            val args = Bundle()

            args.putParcelableArrayList(KEY_TIME_INTERVALS, ArrayList(timeIntervals))
            testSessionFragment.arguments = args

            return testSessionFragment
        }
    }

    /**
     * Kept in a field so the listener can remove itself from inside its own body on the first
     * layout pass.
     */
    private var globalLayoutListener: OnGlobalLayoutListener? = null

    private lateinit var timeIntervalAdapter: TimeIntervalAdapter
    private lateinit var timeIntervals: List<Option>

    override fun getLayoutId() = R.layout.dialog_test_session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate rather than in initUI.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {

        // A missing argument yields an empty list, and the adapter's selectedItem then has no
        // first item to fall back on.
        timeIntervals = arguments?.getParcelableArrayList<Option>(KEY_TIME_INTERVALS) ?: listOf()

        val columns = 4
        requireView().findViewById<RecyclerView>(R.id.timeLengthsRv).layoutManager = GridLayoutManager(requireContext(), columns)

        // A tap on an interval while the sheet is collapsed extends the session right away
        val intervalSelectedListener = object: TimeIntervalAdapter.IntervalSelectedListener {
            override fun onIntervalSelected(option: Option) {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    extendTestSession(option, "")
                }
            }
        }

        timeIntervalAdapter = TimeIntervalAdapter(timeIntervals, intervalSelectedListener)

        requireView().findViewById<RecyclerView>(R.id.timeLengthsRv).adapter = timeIntervalAdapter

        requireView().findViewById<AppCompatButton>(R.id.extendSessionBtn).setOnClickListener {
            // Sends the typed reason with the chosen interval; the collapsed-tap path always
            // passes an empty reason instead.
            val chosenOption = timeIntervalAdapter.selectedItem
            extendTestSession(chosenOption, requireView().findViewById<AppCompatEditText>(R.id.extensionInput).text.toString())
        }

        initBottomSheetBehavior(bottomSheetBehavior)

        // Waits for layout so the RecyclerView's bottom is measured, then sets the peek height to
        // that edge so the collapsed sheet shows everything down to the interval grid. Removing
        // the listener first limits this to a single run.
        globalLayoutListener = OnGlobalLayoutListener {
            val layout = requireView().findViewById<ConstraintLayout>(R.id.testSessionContainer)
            layout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            bottomSheetBehavior?.peekHeight = requireView().findViewById<RecyclerView>(R.id.timeLengthsRv).bottom
        }

        requireView().findViewById<ConstraintLayout>(R.id.testSessionContainer).viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Observes with the fragment as lifecycle owner, so updates stop once the fragment is
     * destroyed.
     */
    override fun subscribeToViewModel(viewModel: BugSubmissionViewModel) {
        viewModel.sessionRemainingTime.observe(this, Observer { remainingTime ->
            updateRemainingTime(remainingTime)
        })
    }

    private fun initBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>?) {
        // Stretches the sheet's parent to full height so the sheet has room to expand; with no
        // view or parent the safe cast yields null and nothing changes.
        val params = (view?.parent as? ViewGroup)?.layoutParams
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Starting collapsed means the first thing shown is the peeked grid, where a tap extends
        // immediately.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Below 0.75 the collapsed group shows, otherwise the expanded group; an offset of
                // 0.5 shows collapsedItems and hides expandedItems, 0.8 does the reverse, so
                // exactly one group is visible at any offset.
                val halfExpanded = slideOffset < 0.75f

                requireView().findViewById<View>(R.id.collapsedItems).visibility = if(halfExpanded){
                    View.VISIBLE
                }else{
                    View.GONE
                }

                requireView().findViewById<View>(R.id.expandedItems).visibility = if(!halfExpanded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val showKeyboard = when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Checks the first interval on expanding so the extend button starts with
                        // a visible choice, then the keyboard opens on the reason input.
                        timeIntervalAdapter.updateSelection()
                        true
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> false
                    BottomSheetBehavior.STATE_DRAGGING -> false
                    // Swiping the sheet away closes the dialog without extending the session.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        timeIntervalAdapter.clearSelection()
                        dismiss()
                        false
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // clearSelection only resets the Option flags, so the grid is redrawn here
                        // to drop the checkmark.
                        timeIntervalAdapter.clearSelection()
                        timeIntervalAdapter.notifyDataSetChanged()
                        false
                    }
                    else -> false
                }

                // Every state other than expanded hides the keyboard, dragging and half expanded
                // included.
                if(showKeyboard){
                    showKeyboard(requireView().findViewById(R.id.extensionInput))
                }else{
                    hideKeyboard(bottomSheet)
                }

            }
        })
    }

    private fun updateRemainingTime(remainingTime: RemainingTime) {

        // Text, bar and colour all come from the same RemainingTime on each emission from the view
        // model.
        requireView().findViewById<TextView>(R.id.remainingTimeTv).text = remainingTime.formattedTime
        requireView().findViewById<ProgressBar>(R.id.remainingTimeProgress).progress = remainingTime.progress

        updateProgressColor(remainingTime.shouldWarn)
    }

    private fun updateProgressColor(shouldWarn: Boolean) {

        // A warning turns both text and bar red; otherwise text is black and the bar uses the
        // primary blue.
        val textColor = if (shouldWarn) R.color.Red else R.color.Black
        val progressColor = if (shouldWarn) R.color.Red else R.color.colorPrimaryBlue

        if(requireView().findViewById<TextView>(R.id.remainingTimeLbl).currentHintTextColor != textColor) {

            val textColorHex = ContextCompat.getColor(requireContext(), textColor)
            val progressColorHex = ContextCompat.getColor(requireContext(), progressColor)

            requireView().findViewById<TextView>(R.id.remainingTimeLbl).textColor = textColorHex
            requireView().findViewById<TextView>(R.id.remainingTimeTv).textColor = textColorHex
            requireView().findViewById<ProgressBar>(R.id.remainingTimeProgress).progressTintList = ColorStateList.valueOf(progressColorHex)
        }
    }

    private fun extendTestSession(option: Option, extensionReason: String) {
        // option.key must parse as an Int, or toInt throws NumberFormatException. The selection is
        // cleared before dismissing so the Option flags are left unchecked.
        viewModel.extendTestSession(option.key.toInt(), extensionReason)
        timeIntervalAdapter.clearSelection()
        dismiss()
    }
}
