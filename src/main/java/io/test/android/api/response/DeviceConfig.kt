/*
 * Describes one device configuration from JSON: a device, an optional OS version and its browsers.
 * It is parcelled by nesting the writers of DeviceInfo, OperatingSystemVersionInfo and
 * DeviceBrowser. CREATOR must consume fields in exactly the order writeToParcel emits them.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class DeviceConfig(
        @Json(name = "id") val id: String = "",
        @Json(name = "device") val device: DeviceInfo = DeviceInfo(),
        @Json(name = "operating_system_version") val osVersion: OperatingSystemVersionInfo? = OperatingSystemVersionInfo(),
        @Json(name = "browsers") val browsers: List<DeviceBrowser> = emptyList()
) : Parcelable {

    /**
     * Builds a display label where each missing category, operating system or version becomes an
     * empty string while the spaces stay. For example, a device with only name X yields " X |  ".
     */
    val deviceName: String get() {
        return "${device.category?.name ?: ""} ${device.name} | ${device.operatingSystem?.name ?: ""} ${osVersion?.name ?: ""}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        device.writeToParcel(out, flags)
        // A 0/1 marker records whether osVersion is present, so the reader knows whether to read
        // it.
        if (osVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            osVersion.writeToParcel(out, flags)
        }
        // The size prefix tells CREATOR how many browsers follow.
        out.writeInt(browsers.size)
        browsers.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceConfig> = object : Parcelable.Creator<DeviceConfig> {
            override fun createFromParcel(parcel: Parcel) : DeviceConfig {
                // Reads in write order: id, the nested DeviceInfo, the presence flag and then the
                // optional version, and finally the count followed by that many browsers.
                return DeviceConfig(id = parcel.readString()!!,
                                    device = DeviceInfo.CREATOR.createFromParcel(parcel),
                                    osVersion = if (parcel.readInt() == 0) null else parcelableCreator<OperatingSystemVersionInfo>().createFromParcel(parcel),
                                    browsers = List(parcel.readInt()) { _ ->
                                        DeviceBrowser.CREATOR.createFromParcel(parcel)
                                    })
            }
            override fun newArray(size: Int): Array<DeviceConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
