package io.test.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BrowserData
import io.test.android.data.model.BrowserItem
import io.test.android.data.model.DeviceData
import io.test.android.data.model.DeviceItem
import io.test.android.util.extension.getDrawableWithName

/**
 * One row per device, each holding a horizontal list of browser buttons. Tapping an unselected
 * browser rebuilds every device from clones with that browser marked selected, then notifies the
 * listener.
 */
class DeviceBrowserAdapter(
    private val browserSelectionListener: BrowserSelectionListener
) : RecyclerView.Adapter<DeviceBrowserAdapter.DevicesViewHolder>() {
    /**
     * Interface for notifying when the user selects the item
     */
    interface BrowserSelectionListener {
        /**
         * Called when a device item is selected
         */
        fun onDeviceItemSelected()
    }

    /**
     * Owned by this adapter and replaced as a whole by setDevices; the click handler reads it to
     * build the next state.
     */
    private val devices = mutableListOf<DeviceData>()

    // == Overrides == //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHolder {
        val layout = R.layout.item_view_browser_selection
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return DevicesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun getItemCount(): Int = devices.size

    // == Public functions == //
    /**
     * Used for setting the latest device data being displayed
     *
     * @param updatedDevices The new set of device data to display
     */
    fun setDevices(updatedDevices: List<DeviceData>) {
        devices.clear()
        devices.addAll(updatedDevices)
        // Rebinds every row, and each row's bind pushes its browsers into the nested adapter.
        notifyDataSetChanged()
    }

    /**
     * For returning the DeviceItem and BrowserItem selected by the user
     *
     * @return The selected DeviceItem and BrowserItem if an item is selected, null otherwise
     */
    @Suppress("ReturnCount")
    fun getSelectedDevice(): DeviceItem? {
        // Returns only the first selected browser in list order, wrapped with its device id; null
        // when the list is empty or nothing is selected.
        for (device in devices) {
            for (browser in device.browsers) {
                if (browser.selected)
                    return DeviceItem(device.id, listOf(BrowserItem(browser.id)))
            }
        }

        return null
    }

    val selectedDevice: DeviceItem?
        @JvmName("selectedDeviceValue") get() = getSelectedDevice()

    // == Private classes == //
    inner class DevicesViewHolder(devicesView: View) : RecyclerView.ViewHolder(devicesView) {
        /**
         * Created on this holder's first bind and again whenever the bound device changes, so its
         * deviceId always matches the device shown in this row.
         */
        private var browserAdapter: BrowserAdapter? = null
        private val titleTv = devicesView.findViewById<TextView>(R.id.titleTv)
        private val browserSelector = devicesView.findViewById<RecyclerView>(R.id.browserSelector)
        private var browsersLayoutManager =
            LinearLayoutManager(browserSelector.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            browserSelector.layoutManager = browsersLayoutManager
        }

        /**
         * For returning the first visible item's position for this RecyclerView
         */
        private fun getFirstVisibleItemPosition(): Int =
            browsersLayoutManager.findFirstCompletelyVisibleItemPosition()

        /**
         * Used for binding data to the ViewHolder
         *
         * @param device The device data to display
         */
        fun bind(device: DeviceData) {
            titleTv.text = device.name

            if (browserAdapter?.deviceId != device.id) {
                browserAdapter = BrowserAdapter(device.id)
            }

            // Reattached on every bind; the layout manager from init is kept, so a captured scroll
            // position can be reapplied to it.
            browserSelector.adapter = browserAdapter
            browserAdapter?.setBrowsers(device.browsers)
        }

        inner class BrowserAdapter(val deviceId: String) :
            RecyclerView.Adapter<BrowserAdapter.BrowsersViewHolder>() {
            private val browsers = mutableListOf<BrowserData>()

            init {
                // Pending scroll state is restored only once browsers are present, because
                // setBrowsers may run after restoration is attempted.
                stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

            // == Overrides == //
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowsersViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_browser_button, parent, false)
                return BrowsersViewHolder(view)
            }

            override fun onBindViewHolder(holder: BrowsersViewHolder, position: Int) {
                holder.bind(browsers[position], deviceId)
            }

            override fun getItemCount(): Int = browsers.size

            // == Public functions == //
            /**
             * Used for setting the latest set of browsers to display
             *
             * @param updatedBrowsers The new set of browser data to display
             */
            fun setBrowsers(updatedBrowsers: List<BrowserData>) {
                // Same size: only copy the selection state and refresh the changed items
                if (updatedBrowsers.size == browsers.size) {
                    // Assumes both lists hold the same browsers in the same order; only the
                    // selected flag is copied, and it is written into the held BrowserData
                    // objects.
                    val changedIndex = mutableListOf<Int>()
                    // With two empty lists the range 0..-1 is empty, so nothing is notified.
                    for (index in 0..browsers.size - 1) {
                        if (updatedBrowsers[index].selected != browsers[index].selected) {
                            browsers[index].selected = updatedBrowsers[index].selected
                            changedIndex.add(index)
                        }
                    }
                    for (indexChanged in changedIndex) {
                        notifyItemChanged(indexChanged)
                    }
                    return
                }

                // Any size change replaces the whole list and redraws every item.
                browsers.clear()
                browsers.addAll(updatedBrowsers)
                notifyDataSetChanged()
            }

            // == Private classes == //
            inner class BrowsersViewHolder(private val browserView: View) :
                RecyclerView.ViewHolder(browserView) {

                /**
                 * Used for binding data to the ViewHolder
                 *
                 * @param browser The browser data to display
                 * @param deviceId The device id this browser belongs to
                 */
                fun bind(browser: BrowserData, deviceId: String) {
                    val browserButton: AppCompatImageView =
                        browserView.findViewById(R.id.browserButton)

                    browserButton.isSelected = browser.selected

                    // The drawable name comes from the key, e.g. key "x" looks up "ic_browsers_x".
                    val image = browserButton.context.getDrawableWithName(
                        "ic_browsers_${browser.key}"
                    )
                    browserButton.setImageDrawable(image)
                    browserButton.setOnClickListener {
                        // Position is read at click time, not captured at bind, so it follows the
                        // item's current index.
                        val browserItem = browsers[bindingAdapterPosition]
                        // Tapping an already selected browser does nothing; there is no deselect
                        // path.
                        if (!browserItem.selected) {
                            // Captured before setDevices, which rebinds the rows, then reapplied
                            // to keep the horizontal list where the user left it.
                            val scrollPosition = getFirstVisibleItemPosition()
                            val updatedData = mutableListOf<DeviceData>().apply {
                                // Clones receive the change, and every other browser is
                                // cleared so only one stays selected.
                                devices.forEach { add(it.clone()) }
                            }
                            updatedData.forEach { device -> device.browsers.forEach { it.selected = false } }
                            // If no device or browser id matches, nothing is marked, but the list
                            // is still reset and the listener still fires.
                            updatedData.find { device ->
                                device.id == deviceId
                            }?.browsers?.find { currentBrowser ->
                                currentBrowser.id == browserItem.id
                            }?.selected = true
                            setDevices(updatedData)
                            browsersLayoutManager.scrollToPosition(scrollPosition)
                            // The listener gets no data; callers read the result through
                            // getSelectedDevice.
                            browserSelectionListener.onDeviceItemSelected()
                        }
                    }
                }
            }
        }
    }
}
