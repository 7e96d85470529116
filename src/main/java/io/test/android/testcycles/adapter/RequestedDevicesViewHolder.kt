/*
 * Holds the icon, name, OS text and browser container views of a list_item_devices row, found once
 * when the holder is created; any id missing from the layout leaves its field null.
 */
package io.test.android.testcycles.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R

class RequestedDevicesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon = view.findViewById<AppCompatImageView>(R.id.icon)
    val name = view.findViewById<AppCompatTextView>(R.id.name)
    val os = view.findViewById<AppCompatTextView>(R.id.os)
    val devices = view.findViewById<LinearLayout>(R.id.devices)

}
