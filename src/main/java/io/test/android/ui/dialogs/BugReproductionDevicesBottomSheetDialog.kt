/*
 * Lists the devices attached to one bug in a bottom sheet that fills the screen. The sheet holds
 * up to three lists, fed from the BugData fields devices, positiveReproductionDevices and
 * negativeReproductionDevices. createInstance stores the whole BugData in the arguments. initUI
 * first expands the sheet, then reads the bug back and gives each list to its own helper. For a
 * non-empty list, a helper shows its title and binds a fresh ReportedDevicesAdapter to its
 * RecyclerView through initRecyclerView; otherwise it sets the title GONE. The view model is not
 * observed.
 */
package io.test.android.ui.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.BugData
import io.test.android.data.model.ReportedDevice
import io.test.android.reproductions.BugReproductionViewModel
import io.test.android.testcycles.adapter.ReportedDevicesAdapter
import io.test.android.util.extension.initRecyclerView

/**
 * layoutId defaults to the devices layout, which is the one createInstance always gets because it
 * uses the no-argument constructor.
 */
class BugReproductionDevicesBottomSheetDialog(private val layoutId: Int = R.layout.bug_reproduction_devices_bottom_sheet_dialog) : BaseBottomSheetDialogFragment<BugReproductionViewModel>(BugReproductionViewModel::class)  {

    companion object {
        /**
         * Despite the key's name, the value stored under it is the entire BugData, so readers must
         * fetch a BugData with this key.
         */
        private const val DEVICES = "DEVICES"

        fun createInstance(bugData : BugData) : BugReproductionDevicesBottomSheetDialog {
            val fragment = BugReproductionDevicesBottomSheetDialog()
            val args = Bundle()
            args.putParcelable(DEVICES, bugData)
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutId(): Int = layoutId

    override fun subscribeToViewModel(viewModel: BugReproductionViewModel) {

    }

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        initBottomSheetBehavior(bottomSheetBehavior)
        // If there is no BugData, all three lists arrive as null and all three titles are set
        // GONE.
        val bugData = arguments?.getParcelable<BugData>(DEVICES)
        initDevices(bugData?.devices)
        initPositiveDevices(bugData?.positiveReproductionDevices)
        initNegativeDevices(bugData?.negativeReproductionDevices)
    }

    private fun initNegativeDevices(negativeReproductionDevices: List<ReportedDevice>?) {
        // Null and empty lists both take the else branch. There only the title's visibility
        // changes, and the RecyclerView keeps whatever visibility the layout gives it.
        if (!negativeReproductionDevices.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.negativeDevicesTitle)?.visibility = View.VISIBLE
            // Each call builds its own adapter and sets its data before attaching it, so the three
            // lists never share an adapter.
            val adapter = ReportedDevicesAdapter()
            adapter.setData(negativeReproductionDevices)
            view?.findViewById<RecyclerView>(R.id.negativeDevicesRV)?.initRecyclerView(context, adapter)
        } else {
            view?.findViewById<AppCompatTextView>(R.id.negativeDevicesTitle)?.visibility = View.GONE
        }
    }

    private fun initPositiveDevices(positiveReproductionDevices: List<ReportedDevice>?) {
        // Same pattern as the negative list, but bound to reproducedDevicesRV under
        // positiveDevicesTitle.
        if (!positiveReproductionDevices.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.positiveDevicesTitle)?.visibility = View.VISIBLE
            val adapter = ReportedDevicesAdapter()
            adapter.setData(positiveReproductionDevices)
            view?.findViewById<RecyclerView>(R.id.reproducedDevicesRV)?.initRecyclerView(context, adapter)
        } else {
            view?.findViewById<AppCompatTextView>(R.id.positiveDevicesTitle)?.visibility = View.GONE
        }
    }

    private fun initDevices(devices: List<ReportedDevice>?) {
        // Same pattern for the full device list, bound to devicesRV under devicesTitle.
        if (!devices.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.devicesTitle)?.visibility = View.VISIBLE
            val adapter = ReportedDevicesAdapter()
            adapter.setData(devices)
            view?.findViewById<RecyclerView>(R.id.devicesRV)?.initRecyclerView(context, adapter)
        } else {
            view?.findViewById<AppCompatTextView>(R.id.devicesTitle)?.visibility = View.GONE
        }
    }

    private fun initBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>?) {
        // Stretch the sheet to full height and open it expanded
        (view?.parent as? ViewGroup)?.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // A null behavior skips this, leaving the sheet in its default state.
        bottomSheetBehavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
