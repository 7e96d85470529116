/*
 * Holds a browser's id, name and key as parsed from JSON by Moshi, and lets it travel in a Parcel.
 * writeToParcel and CREATOR must handle the three strings in the same order.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DeviceBrowser(
        @Json(name = "id") val id: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "key") val key: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name and key in that order, which is the order CREATOR reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBrowser> = object : Parcelable.Creator<DeviceBrowser> {
            override fun createFromParcel(parcel: Parcel) : DeviceBrowser {
                // The !! holds because writeToParcel only writes non-null Strings.
                return DeviceBrowser(id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        key = parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<DeviceBrowser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
