/*
 * Describes a bug type decoded by Moshi from the key, icon_name and name JSON fields, and parcels
 * it by writing and then reading the fields in one shared order.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BugType(
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "icon_name")
    var iconName: String = "",
    @Json(name = "name")
    var name: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(key)
      parcel.writeString(iconName)
      parcel.writeString(name)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<BugType> {
        override fun createFromParcel(parcel: Parcel): BugType {
            // Only key may come back null; the other two reads use !! and throw on a null string.
            return BugType(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BugType?> {
            return arrayOfNulls(size)
        }
    }

}
