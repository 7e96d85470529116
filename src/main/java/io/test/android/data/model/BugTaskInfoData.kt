/*
 * Carries a bug task record as four strings and lets Android parcel it; writeToParcel writes the
 * fields in declaration order and CREATOR reads them back in that same order, so both must change
 * together.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class BugTaskInfoData(
    val id: String = "",
    val bugId: String = "",
    val status: String = "",
    val createdAt: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bugId)
        parcel.writeString(status)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BugTaskInfoData> {
        override fun createFromParcel(parcel: Parcel): BugTaskInfoData {
            // A null string read here throws a NullPointerException because of the !! on each
            // read.
            return BugTaskInfoData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BugTaskInfoData?> {
            return arrayOfNulls(size)
        }
    }

}
