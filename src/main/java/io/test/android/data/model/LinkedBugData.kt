/*
 * Carries a linked bug's title and severity through a Parcel. The secondary constructor turns a
 * null LinkedBug, or a null title or severity, into empty strings.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import io.test.android.api.response.LinkedBug

data class LinkedBugData(
    val title:String = "",
    val severity:String = ""

) : Parcelable {
    constructor(bug:LinkedBug?):this(
        bug?.title ?:"",
        bug?.severity ?:""
    )

    companion object CREATOR : Parcelable.Creator<LinkedBugData> {
        override fun createFromParcel(parcel: Parcel): LinkedBugData {
            // Reads title and then severity, in the order writeToParcel writes them.
            return LinkedBugData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LinkedBugData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(severity)
    }

    override fun describeContents(): Int {
        return 0
    }
}
