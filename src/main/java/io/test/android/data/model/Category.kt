/*
 * Holds a category decoded by Moshi from id, name and key, and parcels it. writeToParcel and
 * createFromParcel share one field order, flag and id first, then name and key, so any change must
 * touch both.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Category(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "key")
    var key: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // A flag of 0 gives a null id and skips the second read; any other flag reads the id.
            return Category(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
