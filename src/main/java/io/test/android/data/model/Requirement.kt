/*
 * Carries a requirement's JSON fields and lets them travel between components as a Parcel.
 * writeToParcel emits each property in declaration order, and the secondary constructor reads them
 * back in that same order. CREATOR passes parcels to that constructor, so the writer and reader
 * share one fixed layout. Nested browsers, category, devices, vendor and operating systems write
 * themselves, and each is rebuilt through its own type's creator.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class Requirement(
        @Json(name = "id") var id: Int? = null,
        @Json(name = "browser_based") var isBrowserBased: Boolean? = false,
        @Json(name = "browsers") var browsers: List<Browser>? = null,
        @Json(name = "category") var category: Category? = null,
        @Json(name = "devices") var devices: List<Device>? = null,
        @Json(name = "vendor") var vendor: Vendor? = null,
        @Json(name = "operating_system") var operatingSystem: OperatingSystem? = null,
        @Json(name = "min_operating_system_version") var minOperatingSystem: OperatingSystem? = null,
        @Json(name = "max_operating_system_version") var maxOperatingSystem: OperatingSystem? = null
) : Parcelable {
    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Browser>().createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Device.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcelableCreator<Vendor>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<OperatingSystem>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<OperatingSystem>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<OperatingSystem>().createFromParcel(parcel))

    /**
     * Changing the order, or adding a field on one side only, shifts every later read in the
     * constructor and corrupts the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because a mutable property cannot be smart-cast after the null check;
        // the same pattern repeats for each field.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val isBrowserBased = this.isBrowserBased
        if (isBrowserBased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as an int; the reader maps any non-zero value to true, so true is written as
            // flag 1 followed by 1.
            parcel.writeInt(if (isBrowserBased) 1 else 0)
        }
        val browsers = this.browsers
        if (browsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many items to rebuild, e.g. two browsers give 1, 2
            // and then two payloads; an empty list gives 1, 0, unlike null, which gives a single
            // 0.
            parcel.writeInt(browsers.size)
            for (browser in browsers) {
                // No class name is written, so the reader must rebuild each item with the Browser
                // creator.
                browser.writeToParcel(parcel, flags)
            }
        }
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        val devices = this.devices
        if (devices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(devices.size)
            for (device in devices) {
                device.writeToParcel(parcel, flags)
            }
        }
        val vendor = this.vendor
        if (vendor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vendor.writeToParcel(parcel, flags)
        }
        val operatingSystem = this.operatingSystem
        if (operatingSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            operatingSystem.writeToParcel(parcel, flags)
        }
        val minOperatingSystem = this.minOperatingSystem
        if (minOperatingSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The min and max versions use the same OperatingSystem layout and are read back with
            // the same creator.
            minOperatingSystem.writeToParcel(parcel, flags)
        }
        val maxOperatingSystem = this.maxOperatingSystem
        if (maxOperatingSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxOperatingSystem.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Requirement> {
        override fun createFromParcel(parcel: Parcel): Requirement {
            return Requirement(parcel)
        }

        override fun newArray(size: Int): Array<Requirement?> {
            return arrayOfNulls(size)
        }
    }

}
