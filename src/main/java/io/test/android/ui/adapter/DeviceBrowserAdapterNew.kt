/*
 * Displays a list of devices, each row showing the device name above a horizontal list of that
 * device's browsers, and forwards any browser tap to one adapter-level callback. Device lists
 * arrive through ListAdapter's submitList and are diffed with DEVICE_BROWSER_COMPARATOR before
 * rows are rebound. Each bind builds a fresh inner BrowserAdapter for the row, so no browser state
 * is carried between rows. getSelectedBrowsers reads currentList, so it reflects the last list
 * already applied.
 */
package io.test.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.BrowserData
import io.test.android.data.model.DeviceData

class DeviceBrowserAdapterNew :
    ListAdapter<DeviceData, DeviceBrowserAdapterNew.DevicesViewHolder>(DEVICE_BROWSER_COMPARATOR) {

    /**
     * Read on every browser tap, so it can be set or replaced after rows are bound.
     */
    var browserClickCallback: (() -> Unit)? = null

    /**
     * The property above already produces a JVM setter named setBrowserClickCallback, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("assignBrowserClickCallback")
    fun setBrowserClickCallback(browserClickCallback: (() -> Unit)?) {
        this.browserClickCallback = browserClickCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_view_browser_selection,
            parent,
            false
        )
        return DevicesViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
        holder.initData(getItem(position))
    }

    /**
     * For returning the devices that have a browser selected by the user
     *
     * @return list of devices with at least one selected browser, empty if none is selected
     */
    fun getSelectedBrowsers(): List<DeviceData> = currentList.filter { device ->
        device.browsers.any { browser ->
            browser.selected
        }
    }

    inner class DevicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null item leaves the title empty and passes null browsers to the inner adapter.
         */
        fun initData(item: DeviceData?) {
            initBrowsersRecyclerView(item?.browsers)
            itemView.findViewById<TextView?>(R.id.titleTv)?.text = item?.name
        }

        private fun initBrowsersRecyclerView(browsers: List<BrowserData?>?) {
            // A new adapter and layout manager on every bind, so a recycled row never shows the
            // previous device's browsers.
            val browserAdapter = BrowserAdapter()
            itemView.findViewById<RecyclerView?>(R.id.browserSelector)?.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            itemView.findViewById<RecyclerView>(R.id.browserSelector)?.adapter = browserAdapter
            browserAdapter.submitList(browsers)
            // Relays through the outer property at tap time rather than capturing its current
            // value.
            browserAdapter.setBrowserClickCallback {
                browserClickCallback?.invoke()
            }
        }
    }

    companion object {
        /**
         * Matching ids make a changed device an in-place update rather than a remove and insert;
         * contents are compared with DeviceData's equals.
         */
        val DEVICE_BROWSER_COMPARATOR = object : DiffUtil.ItemCallback<DeviceData>() {
            override fun areContentsTheSame(oldItem: DeviceData, newItem: DeviceData): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: DeviceData, newItem: DeviceData): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
