/*
 * Holds the device configurations and a browser-required flag from JSON. They are parcelled as a
 * count-prefixed list of DeviceConfig entries followed by the flag as an int.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DeviceRequirements(
        @Json(name = "device_configurations") val deviceConfigs: List<DeviceConfig> = emptyList(),
        @Json(name = "browser_required") val browserRequired: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so CREATOR knows how many DeviceConfig entries to read before the
        // flag.
        out.writeInt(deviceConfigs.size)
        deviceConfigs.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (browserRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceRequirements> = object : Parcelable.Creator<DeviceRequirements> {
            override fun createFromParcel(parcel: Parcel) : DeviceRequirements {
                // Reads the count, then that many configs, then the flag. Any nonzero int is true,
                // so 1 gives true and 0 gives false.
                return DeviceRequirements(deviceConfigs = List(parcel.readInt()) { _ ->
                                                            DeviceConfig.CREATOR.createFromParcel(parcel)
                                                        },
                                          browserRequired = if (parcel.readInt() == 0) false else true)
            }

            override fun newArray(size: Int): Array<DeviceRequirements?> {
                return arrayOfNulls(size)
            }
        }
    }
}
