/*
 * Fills one reported-device list row from a ReportedDevice. initData writes the category name and
 * a category-and-OS icon, then calls displayOperatingSystem and displayBrowserIcons, and each of
 * these looks up its own child views in itemView on every call. RecyclerView reuses the holder for
 * other devices, so each step overwrites or clears what an earlier bind left behind.
 */
package io.test.android.testcycles.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.ReportedDevice
import io.test.android.util.extension.getDrawableWithName
import android.content.res.ColorStateList

class ReportedDevicesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val context = view.context

    fun initData(reportedDevice: ReportedDevice) {

        itemView.findViewById<AppCompatTextView>(R.id.categoryName).text =
            reportedDevice.category?.name

        // The drawable name joins the category and OS keys: keys "phone" and "android" give
        // "ic_devices_phone_android", and a null key becomes the text "null" in the string
        // template.
        val deviceIconName =
            "ic_devices_${reportedDevice.category?.key}_${reportedDevice.operatingSystem?.key}"
        // When getDrawableWithName yields null, the generic ic_devices drawable is shown instead.
        itemView.findViewById<AppCompatImageView>(R.id.deviceIcon).setImageDrawable(
            context.getDrawableWithName(deviceIconName)
                ?: ContextCompat.getDrawable(context, R.drawable.ic_devices)
        )

        displayOperatingSystem(reportedDevice)
        displayBrowserIcons(reportedDevice)
    }

    private fun displayBrowserIcons(device: ReportedDevice) {
        // Clearing first stops icons from a previously bound device piling up in the recycled row.
        itemView.findViewById<LinearLayout>(R.id.devices).removeAllViews()
        // A null browser list adds no icons, and every key, duplicates included, adds its own
        // square icon tinted black.
        device.browsers?.map { it.key }?.forEach {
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
            params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.space_small)
            icon.layoutParams = params

            itemView.findViewById<LinearLayout>(R.id.devices).addView(icon)
        }
    }

    private fun displayOperatingSystem(device: ReportedDevice) {
        val os = device.operatingSystem?.name
        val version = device.operatingSystemVersion?.name.orEmpty()
        val minOs = device.minOperatingSystem?.name

        // With os "Android", minOs "8" and version "10" the text is "Android 8 and higher 10";
        // with no minimum it becomes "Android  10", with a double space.
        val minOsText = if (minOs.isNullOrEmpty()) "" else "$minOs and higher"
        // When the OS name is null or empty, the text view is cleared.
        if (!os.isNullOrEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.osName).text =
                "$os $minOsText $version"
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.osName).text = ""
        }
    }

}
