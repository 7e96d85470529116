/*
 * Describes a device with id, name, optional category, vendor and operating system, and an icon
 * name, parsed from JSON and sent through a Parcel. writeToParcel writes the strings directly.
 * Each optional object goes behind an int flag: 0 for null, or 1 followed by the object's own
 * parcel data. CREATOR reads everything back in the same sequence, so both sides must change
 * together.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class DeviceInfo(
        @Json(name = "id") val id: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "category") val category: CategoryInfo? = CategoryInfo(),
        @Json(name = "vendor") val vendor: VendorInfo? = VendorInfo(),
        @Json(name = "operating_system") val operatingSystem: OperatingSystemInfo? = OperatingSystemInfo(),
        @Json(name = "icon_name") val iconName: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)

        // Flag 0 means null, while 1 means the category's fields follow immediately.
        when {
            category == null -> out.writeInt(0)
            else -> { out.writeInt(1); category.writeToParcel(out, flags) }
        }

        when {
            vendor == null -> out.writeInt(0)
            else -> { out.writeInt(1); vendor.writeToParcel(out, flags) }
        }

        when {
            operatingSystem == null -> out.writeInt(0)
            else -> { out.writeInt(1); operatingSystem.writeToParcel(out, flags) }
        }

        // iconName comes last, after the three optional blocks, so it must also be read last.
        out.writeString(iconName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceInfo> = object : Parcelable.Creator<DeviceInfo> {
            override fun createFromParcel(parcel: Parcel) : DeviceInfo {
                // Each readInt consumes a presence flag, and any nonzero value counts as present.
                // The !! reads rely on writeToParcel writing non-null Strings.
                return DeviceInfo(id = parcel.readString()!!,
                                  name = parcel.readString()!!,
                                  category = if (parcel.readInt() == 0) null else CategoryInfo.CREATOR.createFromParcel(parcel) ,
                                  vendor = if (parcel.readInt() == 0) null else VendorInfo.CREATOR.createFromParcel(parcel),
                                  operatingSystem = if (parcel.readInt() == 0) null else parcelableCreator<OperatingSystemInfo>().createFromParcel(parcel),
                                  iconName = parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
