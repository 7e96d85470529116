/*
 * Shows a multi-select bug field as a vertical list of devices, each with a horizontal row of
 * browser icons that can be toggled. bind merges the field's saved DeviceBrowserData list onto the
 * device and browser options of the current bug type field, matching by key. It passes the merged
 * rows to a MultiSelectionAdapter that is kept across binds and diffs old rows against new ones.
 * Each device row holds a BrowserAdapter tied to that device's key. A browser click builds a new
 * selection list for every device with only that browser flipped, then sends a clone of the field
 * to bugsAdapter at the position captured in bind, leaving the nested adapters' own lists
 * untouched.
 */
package io.test.android.submission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BugField
import io.test.android.data.model.BugTypeField
import io.test.android.data.model.DeviceBrowserData
import io.test.android.data.model.MultiSelectionBugFieldOption
import io.test.android.data.model.SingleSelectionBugFieldOption
import io.test.android.util.extension.getDrawableWithName

internal class MultiSelectionViewHolder(
    view: View,
    adapter: BugSubmissionAdapter
) : BugSubmissionAdapter.BaseViewHolder(view, adapter) {

    private val context: Context
    private val titleTv: TextView
    private val errorTv: TextView
    private val deviceSelectorRv: RecyclerView
    /**
     * Kept across binds so the device list keeps one adapter and setDevices can diff the previous
     * rows against the new ones instead of starting from an empty list.
     */
    private var deviceAdapter: MultiSelectionAdapter? = null

    init {
        context = view.context

        titleTv = view.findViewById(R.id.title)
        errorTv = view.findViewById(R.id.errorTv)
        deviceSelectorRv = view.findViewById(R.id.deviceSelector)
    }

    override fun bind(bugFieldItem: BugField<*>, bugTypeField: BugTypeField?) {
        // Captured for the click listeners further down, which ignore clicks while this is
        // negative (RecyclerView.NO_POSITION is -1).
        currentPosition = adapterPosition

        titleTv.text = bugFieldItem.label
        titleTv.isEnabled = bugFieldItem.updateAllowed
        deviceSelectorRv.layoutManager = LinearLayoutManager(context)

        // No options when BugTypeField is unavailable
        val bugFieldOptions = bugTypeField?.options ?: listOf()

        // Get previous values or set selection options with none selected
        val selectionData = mutableListOf<DeviceBrowserData>()
        (bugFieldItem.value as? List<*>)?.let { devices ->
            selectionData.addAll(
                devices.filterIsInstance<DeviceBrowserData>()
            )
        }

        // Recycler View Adapter
        if (deviceAdapter == null) {
            // Created lazily on the first bind; later binds reuse it and only push new rows.
            deviceAdapter = MultiSelectionAdapter()
        }
        // Non-null here because the branch above assigns it when it is missing.
        deviceAdapter!!.also {
            deviceSelectorRv.adapter = it

            // Map saved values to new options list in the case of any changes
            it.setDevices(
                // Merges two lists by key values. Updates the list with new items and existing selected values
                bugFieldOptions.map { option ->
                    val browserData = selectionData.firstOrNull { device ->
                        device.deviceId == option.key
                    }?.browsers

                    // Example: options are device A with browsers x and y, plus device B; the
                    // saved value is [A with x selected]. The result is A with x selected and y
                    // not, and B with nothing selected. Saved devices or browsers whose keys are
                    // no longer in the options are dropped, and a value that is not a List of
                    // DeviceBrowserData gives all rows unselected.
                    MultiSelectionBugFieldOption(
                        fieldOption = option,
                        selectedDevice = DeviceBrowserData(
                            deviceId = option.key,
                            browsers = option.options.map { browser ->
                                SingleSelectionBugFieldOption(
                                    fieldOption = browser,
                                    selected = browserData
                                        ?.firstOrNull { browser.key == it.fieldOption.key }
                                        ?.selected == true
                                )
                            }
                        )
                    )
                }
            )
        }

        // Only the visibility of the error view changes; its text comes from the layout.
        errorTv.visibility = if (bugFieldItem.showError) View.VISIBLE else View.GONE
    }

    /**
     * Inner so the nested click handler can reach currentPosition and bugsAdapter of the enclosing
     * holder.
     */
    inner class MultiSelectionAdapter : RecyclerView.Adapter<MultiSelectionAdapter.DeviceSelectionViewHolder>() {
        /**
         * Replaced only through setDevices, so the DiffUtil pass there can compare these rows with
         * the incoming ones.
         */
        val devices = mutableListOf<MultiSelectionBugFieldOption>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSelectionViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_browser_selection, parent, false)

            return DeviceSelectionViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: DeviceSelectionViewHolder, position: Int) {
            holder.bind(devices[position])
        }

        override fun getItemCount(): Int {
            return devices.size
        }

        inner class DeviceSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleTv: TextView
            private val browserSelector: RecyclerView
            private var browserAdapter: BrowserAdapter? = null

            init {
                titleTv = itemView.findViewById(R.id.title)
                browserSelector = itemView.findViewById(R.id.browserSelector)
            }

            fun bind(device: MultiSelectionBugFieldOption) {
                titleTv.text = device.fieldOption.label

                // deviceId is fixed when a BrowserAdapter is built, so a new one is made only when
                // this row is rebound to a different device key; with the same key the existing
                // adapter is refilled.
                if (browserAdapter?.deviceId != device.fieldOption.key) {
                    browserAdapter = BrowserAdapter(device.fieldOption.key)
                }

                // Browsers for a device are laid out in a single horizontal row.
                browserSelector.layoutManager = LinearLayoutManager(browserSelector.context, LinearLayoutManager.HORIZONTAL, false)

                browserAdapter!!.also {
                    browserSelector.adapter = it
                    // Always refills from the merged row, so the icons reflect the selection
                    // computed in the outer bind.
                    it.setBrowsers(device.selectedDevice.browsers)
                }
            }

            /**
             * Inner at every level so a click can read the device list of MultiSelectionAdapter
             * and the stored position of the field holder.
             */
            inner class BrowserAdapter(val deviceId: String) : RecyclerView.Adapter<BrowserAdapter.BrowserSelectionViewHolder>() {
                private val browsers = mutableListOf<SingleSelectionBugFieldOption>()

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserSelectionViewHolder {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_view_browser_button, parent, false)

                    return BrowserSelectionViewHolder(itemView)
                }

                override fun onBindViewHolder(holder: BrowserSelectionViewHolder, position: Int) {
                    holder.bind(browsers[position], deviceId)
                }

                override fun getItemCount(): Int {
                    return browsers.size
                }

                fun setBrowsers(updatedBrowsers: List<SingleSelectionBugFieldOption>) {
                    browsers.clear()
                    browsers.addAll(updatedBrowsers)
                    // Every refill redraws all browser cells, since no diff is computed at this
                    // level.
                    notifyDataSetChanged()
                }

                inner class BrowserSelectionViewHolder(private val browserView: View) : RecyclerView.ViewHolder(browserView) {

                    fun bind(browser: SingleSelectionBugFieldOption, deviceId: String) {
                        val browserButton: AppCompatImageView = browserView.findViewById(R.id.browserButton)

                        browserButton.isSelected = browser.selected
                        // The drawable name is built from the option label, for example label
                        // "chrome" gives "ic_browsers_chrome".
                        browserButton.setImageDrawable(
                            browserButton.context.getDrawableWithName("ic_browsers_${browser.fieldOption.label}")
                        )

                        browserButton.setOnClickListener {
                            // Clicks are ignored when the stored position is invalid or the field
                            // does not allow updates; the element at that position is cast to
                            // BugField.
                            if (currentPosition >= 0 && (bugsAdapter.items[currentPosition] as BugField<*>).updateAllowed) {
                                val item = bugsAdapter.items[currentPosition] as BugField<*>

                                // Get index in device list
                                val deviceIndex = devices.indexOfFirst { multiSelectionOption -> multiSelectionOption.fieldOption.key == deviceId }

                                if (deviceIndex >= 0) {
                                    val selectedBrowsers = mutableListOf<SingleSelectionBugFieldOption>().apply {
                                        addAll(browsers)

                                        // Invert selection for browser clicked
                                        val selected = browsers[adapterPosition].selected

                                        this[adapterPosition] = browsers[adapterPosition].copy(
                                            selected = !selected
                                        )
                                    }

                                    // Update new device selection values
                                    val selectedDevices = mutableListOf<DeviceBrowserData>().apply {
                                        // Every device's current selection is carried over so the
                                        // new value keeps the choices made on the other devices;
                                        // only the entry at deviceIndex is replaced.
                                        addAll(devices.map {
                                            it.selectedDevice
                                        })

                                        this[deviceIndex] = devices[deviceIndex].selectedDevice.copy(
                                            browsers = selectedBrowsers
                                        )
                                    }

                                    // Set on the existing item before it is cloned.
                                    item.showError = false

                                    // The new value is a List of DeviceBrowserData, the same shape
                                    // that bind reads back through filterIsInstance.
                                    bugsAdapter.updateItem(
                                        bugsAdapter.cloneBugFieldWithNewValue(item, selectedDevices),
                                        currentPosition
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Rows count as the same item when their keys match and as unchanged when their
         * selectedDevice values are equal, so a label change alone on an unchanged row does not
         * rebind it.
         */
        fun setDevices(updatedDevices: List<MultiSelectionBugFieldOption>) {
            // Items match by device key; contents compare the full selected device data
            val diffUtilCallback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return devices.size
                }

                override fun getNewListSize(): Int {
                    return updatedDevices.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return devices[oldItemPosition].fieldOption.key == updatedDevices[newItemPosition].fieldOption.key
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return devices[oldItemPosition].selectedDevice == updatedDevices[newItemPosition].selectedDevice
                }
            }

            // Computed before devices is replaced, because the callback reads the old rows from
            // that list.
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)

            // Update outer list with new items
            devices.clear()
            // Refilled before the updates are dispatched so any rebind they trigger reads the new
            // rows.
            devices.addAll(updatedDevices)

            // Apply the calculated diffs for updated items
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
