/*
 * Describes a feature reference with a nullable id and a non-null title, mapped by Moshi from the
 * JSON keys id and title, and parcelled as two strings in that order.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class Feature(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "title")
    val title: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feature> {
            // The title is asserted non-null because writeToParcel always writes it; the id may
            // come back as null.
            override fun createFromParcel(source: Parcel) = Feature(source.readString(), source.readString()!!)

            override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
        }
    }
}
