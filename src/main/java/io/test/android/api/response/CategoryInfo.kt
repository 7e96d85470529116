/*
 * Category record read from JSON by Moshi and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order, or values land in the wrong fields.
 */
package io.test.android.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CategoryInfo(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "key")
    val key: String = ""
): Parcelable {
    override fun describeContents() = 0

    /**
     * Writes id, name, then key; createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        /**
         * The !! throws on a null slot; the non-null fields written above never produce one.
         */
        override fun createFromParcel(source: Parcel): CategoryInfo = CategoryInfo(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!)
        override fun newArray(size: Int): Array<CategoryInfo?> = arrayOfNulls(size)
    }
}
