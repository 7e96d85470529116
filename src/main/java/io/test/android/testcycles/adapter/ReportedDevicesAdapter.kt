package io.test.android.testcycles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.ReportedDevice

class ReportedDevicesAdapter : RecyclerView.Adapter<ReportedDevicesViewHolder>() {

    private val devices = ArrayList<ReportedDevice>()

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportedDevicesViewHolder {
        return ReportedDevicesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.devices_item_view_new, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReportedDevicesViewHolder, position: Int) {
        holder.initData(devices[position])
    }

    /**
     * Replaces the rows with a copy of the given items, so later changes to the caller's list are
     * not seen. All rows are redrawn.
     */
    fun setData(devices: List<ReportedDevice>) {
        this.devices.clear()
        this.devices.addAll(devices)
        notifyDataSetChanged()
    }
}
