/*
 * Shows a fixed list of requested devices, one inflated list_item_devices row each.
 * onBindViewHolder takes the device at the position and fills the name text, a category-and-OS
 * icon with a generic fallback, the OS text and a row of browser icons. Each child is found with
 * findViewById on itemView rather than through the holder's fields. Every helper clears or
 * overwrites its views, so recycled rows carry nothing over from an earlier device.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.RequestedDevice
import io.test.android.util.extension.getDrawableWithName

/**
 * The list is held by reference, so getItemCount reflects its current size, but changes to it are
 * not signalled to the RecyclerView here.
 */
class RequestedDevicesAdapter(
    private val devices: ArrayList<RequestedDevice>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        val inflater = LayoutInflater.from(context).inflate(
            R.layout.list_item_devices,
            parent,
            false
        )
        return RequestedDevicesViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val device = devices[position]

        holder.itemView.findViewById<AppCompatTextView>(R.id.name).text =
            device.requirement?.category?.name

        // Category key "tablet" and OS key "ios" give "ic_devices_tablet_ios"; when
        // getDrawableWithName returns null, the plain ic_devices drawable is used.
        val iconName =
            "ic_devices_${device.requirement?.category?.key}_${device.requirement?.operatingSystem?.key}"
        holder.itemView.findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(
            context.getDrawableWithName(iconName) ?: ContextCompat.getDrawable(
                context,
                R.drawable.ic_devices
            )
        )

        displayOperatingSystem(device, holder)
        displayBrowserIcons(device, holder)
    }

    private fun displayOperatingSystem(device: RequestedDevice, holder: RecyclerView.ViewHolder) {
        val os = device.requirement?.operatingSystem?.name
        val minOs = device.requirement?.minOperatingSystem?.name
        // With os "iOS" and minOs "14" the text is "iOS 14 and higher"; with no minimum it is "iOS
        // " with a trailing space.
        val minOsText = if (minOs.isNullOrEmpty()) "" else "$minOs and higher"
        // When the OS name is null or empty, the text view is cleared.
        if (!os.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.os).text =
                "$os $minOsText"
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.os).text = ""
        }
    }

    private fun displayBrowserIcons(device: RequestedDevice, holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<LinearLayout>(R.id.devices).removeAllViews()
        // A null browser list becomes empty, null keys are dropped and duplicates collapse in the
        // hash set, so each distinct key draws one icon, in hash-set iteration order rather than
        // list order.
        device.requirement?.browsers.orEmpty().mapNotNull { it.key }.toHashSet().forEach {
            val icon = AppCompatImageView(context)
            icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.Black
                )
            )
            icon.setImageDrawable(context.getDrawableWithName("ic_browsers_$it"))
            val size = context.resources.getDimensionPixelSize(R.dimen.space_default)
            val params = LinearLayout.LayoutParams(
                size,
                size
            )
            params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.space_smaller)
            icon.layoutParams = params

            holder.itemView.findViewById<LinearLayout>(R.id.devices).addView(icon)
        }
    }

}
