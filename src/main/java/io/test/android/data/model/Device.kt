/*
 * Describes a device with optional id, name and icon name. Moshi reads it from JSON through its
 * field names, and it can be passed between Android components as a Parcelable. writeToParcel
 * writes the id flag, the id, the name and the iconName in that order, and createFromParcel must
 * read them back in the same order.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Device(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "name") var name: String? = "",
    @Json(name = "icon_name") var iconName: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing id; otherwise 1 is followed by the id
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(iconName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // The flag is read first. Only a nonzero flag makes the next int the id, so a null id
            // uses up just one int.
            return Device(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Allocates an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
