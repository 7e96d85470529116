/*
 * Shows a bottom sheet where the user picks a time interval and types a reason to extend a running
 * test session, while the remaining time is shown as text and a progress bar. Setup sizes the
 * sheet and adds a one-shot layout listener that sets the collapsed height. The interval list
 * arrives from the view model and builds the adapter; a pick or the extend button sends the chosen
 * interval and the reason back to the view model. When the view model reports the extension, the
 * host is told and the sheet closes. The adapter is lateinit, so sheet-state callbacks check it is
 * ready before touching it.
 */
package io.test.android.submission

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.Option
import io.test.android.data.model.RemainingTime
import io.test.android.testcycles.viewmodel.TestSessionExtendViewModel
import io.test.android.util.extension.hideKeyboard
import io.test.android.util.extension.showKeyboard

/**
 * The layout can be swapped through the constructor; createInstance always uses the default dialog
 * layout.
 */
class TestSessionExtendBottomFragment(private val layoutId: Int = R.layout.dialog_test_session) :
    BaseBottomSheetDialogFragment<TestSessionExtendViewModel>(TestSessionExtendViewModel::class) {

    /**
     * Kept so interval taps can check whether the sheet is collapsed at that moment.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Held in a field so the listener can remove itself on its first call.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private lateinit var timeIntervalAdapter: TimeIntervalAdapter

    private var sessionTimeExtensionListener: SessionTimeExtensionListener? = null

    override fun getLayoutId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the listener; the sheet still dismisses
        // after an extension, but no host is told.
        sessionTimeExtensionListener = context as? SessionTimeExtensionListener
    }

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        view?.findViewById<RecyclerView>(R.id.timeLengthsRv)?.layoutManager = GridLayoutManager(requireContext(), 4)
        initBottomSheetBehavior(bottomSheetBehavior)
        this.bottomSheetBehavior = bottomSheetBehavior
        // Peek height is only known after the first layout pass
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            view?.findViewById<ConstraintLayout>(R.id.testSessionContainer)?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(globalLayoutListener)
            // Collapsed height ends at the bottom of the interval grid, so the collapsed sheet
            // shows everything down to the last interval row.
            bottomSheetBehavior?.peekHeight = view?.findViewById<RecyclerView>(R.id.timeLengthsRv)?.bottom!!
        }
        view?.findViewById<ConstraintLayout>(R.id.testSessionContainer)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun subscribeToViewModel(viewModel: TestSessionExtendViewModel) {
        viewModel.sessionRemainingTime.observe(viewLifecycleOwner, { updateRemainingTime(it) })

        viewModel.loadTestSessionIntervals()
        viewModel.testSessionIntervals.observe(viewLifecycleOwner) { initTimesAdapter(it as MutableList<Option>) }

        viewModel.activeTestSession.observe(
            viewLifecycleOwner,
            {
            }
        )

        // The host is told before the dialog is dismissed.
        viewModel.sessionExtended.observe(
            viewLifecycleOwner,
            {
                sessionTimeExtensionListener?.sessionTimeExtended()
                dismiss()
            }
        )
    }

    private fun isAdapterReady() = ::timeIntervalAdapter.isInitialized

    private fun initBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>?) {
        (view?.parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset is 0 when collapsed and 1 when fully expanded, so 0.5 still shows the
                // collapsed items and 0.8 switches to the expanded ones.
                val isCollapsed = slideOffset < 0.75f
                view?.findViewById<View>(R.id.collapsedItems)?.visibility = if (isCollapsed) View.VISIBLE else View.GONE
                view?.findViewById<View>(R.id.expandedItems)?.visibility = if (!isCollapsed) View.VISIBLE else View.GONE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanding restores the selection and opens the keyboard on the reason field;
                // hiding clears the selection and dismisses; collapsing clears it; dragging,
                // settling and any other state just hide the keyboard.
                val shouldShowKeyboard = when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // This runs only once initTimesAdapter has assigned the lateinit
                        // timeIntervalAdapter.
                        if (isAdapterReady()) timeIntervalAdapter.updateSelection()

                        true
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (isAdapterReady()) timeIntervalAdapter.clearSelection()
                        dismiss()

                        false
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (isAdapterReady()) {
                            timeIntervalAdapter.clearSelection()
                            // Redraws every row so none still looks selected.
                            timeIntervalAdapter.notifyDataSetChanged()
                        }

                        false
                    }
                    else -> false
                }

                if (shouldShowKeyboard) {
                    view?.findViewById<View>(R.id.extensionInput)?.showKeyboard()
                } else {
                    bottomSheet.hideKeyboard()
                }
            }
        })
    }

    private fun initTimesAdapter(timeOptions: MutableList<Option>) {
        timeIntervalAdapter = TimeIntervalAdapter(
            items = timeOptions,
            itemActionListener = object : TimeIntervalAdapter.IntervalSelectedListener {
                override fun onIntervalSelected(option: Option) {
                    // In the collapsed sheet a tap extends at once; in the expanded sheet a tap
                    // only selects, and the extend button sends the request.
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        // The reason is whatever the user typed in the reason field, passed as a
                        // string.
                        extendTestSession(option, view?.findViewById<AppCompatEditText>(R.id.extensionInput)?.text.toString())
                    }
                }
            }
        )
        view?.findViewById<RecyclerView>(R.id.timeLengthsRv)?.adapter = timeIntervalAdapter

        // Attached here rather than in initUI so the click can only run once the adapter exists.
        view?.findViewById<AppCompatButton>(R.id.extendSessionBtn)?.setOnClickListener {
            val selectedTime = timeIntervalAdapter.getSelectedItem()
            extendTestSession(selectedTime, view?.findViewById<AppCompatEditText>(R.id.extensionInput)?.text.toString())
        }
    }

    /**
     * Called on every remaining-time update, so the colours are checked each time as well.
     */
    private fun updateRemainingTime(remainingTime: RemainingTime) {
        view?.findViewById<TextView>(R.id.remainingTimeTv)?.text = remainingTime.formattedTime
        view?.findViewById<ProgressBar>(R.id.remainingTimeProgress)?.progress = remainingTime.progress

        updateProgressColor(remainingTime.shouldWarn)
    }

    private fun updateProgressColor(shouldWarn: Boolean) {
        val progressColorId: Int
        val textColorId: Int
        // When warning, the label, the time and the bar all turn red; otherwise both text views
        // get Black and the bar is tinted colorPrimaryBlue.
        if (shouldWarn) {
            progressColorId = R.color.Red
            textColorId = R.color.Red
        } else {
            progressColorId = R.color.Black
            textColorId = R.color.colorPrimaryBlue
        }

        // New colours are applied only when this check finds a difference.
        if (view?.findViewById<TextView>(R.id.remainingTimeLbl)?.currentHintTextColor != progressColorId) {
            val progressColor = ContextCompat.getColor(requireContext(), progressColorId)
            val textColor = ContextCompat.getColor(requireContext(), textColorId)

            view?.findViewById<TextView>(R.id.remainingTimeLbl)?.setTextColor(progressColor)
            view?.findViewById<TextView>(R.id.remainingTimeTv)?.setTextColor(progressColor)
            view?.findViewById<ProgressBar>(R.id.remainingTimeProgress)?.progressTintList =
                ColorStateList.valueOf(textColor)
        }
    }

    private fun extendTestSession(interval: Option, extensionReason: String) {
        // The option key must hold a decimal integer, e.g. "15" becomes 15; any other key makes
        // toInt throw.
        viewModel.extendTestSession(interval.key.toInt(), extensionReason)
        // Clears the selection once the request is sent, so no interval is still marked.
        timeIntervalAdapter.clearSelection()
    }

    companion object {
        fun createInstance() = TestSessionExtendBottomFragment()
    }
}
