/*
 * Holds a vendor's id and name, read from JSON by Moshi, and lets it pass between Android
 * components as a Parcelable. Both fields default to empty strings when the JSON leaves them out.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class VendorInfo(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = ""
) : Parcelable {
    /**
     * Reads id and then name, the same order writeToParcel writes them; changing the order on only
     * one side swaps the two fields.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            name = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VendorInfo> {
            override fun createFromParcel(parcel: Parcel) = VendorInfo(parcel)
            override fun newArray(size: Int): Array<VendorInfo?> = arrayOfNulls(size)
        }
    }
}
