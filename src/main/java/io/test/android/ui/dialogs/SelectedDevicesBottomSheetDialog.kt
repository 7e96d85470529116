/*
 * Shows a list of reported devices in a bottom sheet, taken from the fragment arguments.
 * createInstance packs the list and an optional title string resource into a Bundle. When the base
 * class calls initUI, the list is read back and handed to a ReportedDevicesAdapter on the
 * RecyclerView, and the content layout is shown. The empty view model gives it nothing to observe.
 */
package io.test.android.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.common.EmptyViewModel
import io.test.android.data.model.ReportedDevice
import io.test.android.testcycles.adapter.ReportedDevicesAdapter
import io.test.android.util.extension.initRecyclerView

class SelectedDevicesBottomSheetDialog(
    @LayoutRes
    private val layoutRes: Int = R.layout.dialog_selected_devices
) : BaseBottomSheetDialogFragment<EmptyViewModel>(EmptyViewModel::class) {

    companion object {
        private const val KEY_DEVICES_LIST = "key_devices_list"
        private const val KEY_DEVICES_TITLE = "key_devices_title"

        /**
         * A titleId of 0 keeps the title set in the layout, because the title is only set when the
         * stored id is non-zero.
         */
        fun createInstance(
            devices: List<ReportedDevice>,
            @StringRes titleId: Int = 0
        ): SelectedDevicesBottomSheetDialog {
            return SelectedDevicesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only an ArrayList.
                    putParcelableArrayList(KEY_DEVICES_LIST, ArrayList(devices))
                    putInt(KEY_DEVICES_TITLE, titleId)
                }
            }
        }
    }

    override fun getLayoutId() = layoutRes

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        initRequestedDeviceDevices(arguments?.getParcelableArrayList(KEY_DEVICES_LIST))
    }

    override fun subscribeToViewModel(viewModel: EmptyViewModel) {}

    private fun initRequestedDeviceDevices(devices: List<ReportedDevice>?) {
        // A null list and an empty list both go to the else branch, which hides the whole content
        // layout.
        val isNotEmpty = !devices.isNullOrEmpty()
        if (isNotEmpty) {
            // getInt returns 0 when the key is missing, which matches the default in
            // createInstance.
            val titleId = arguments?.getInt(KEY_DEVICES_TITLE) ?: 0
            if (titleId != 0) {
                view?.findViewById<AppCompatTextView>(R.id.devicesTitle)!!.setText(titleId)
            }
            val adapter = ReportedDevicesAdapter()
            adapter.setData(devices)
            view?.findViewById<RecyclerView>(R.id.devicesRV)?.let {
                it.initRecyclerView(context, adapter)
            }
            view?.findViewById<ConstraintLayout>(R.id.devicesContentLayout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ConstraintLayout>(R.id.devicesContentLayout)?.visibility = View.GONE
        }
    }
}
