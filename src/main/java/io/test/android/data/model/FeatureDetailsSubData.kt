/*
 * A Parcelable snapshot of a feature's details. It can be built directly, copied from a
 * FeatureDetailsData through the secondary constructor, or rebuilt from a Parcel by CREATOR.
 * writeToParcel and createFromParcel must handle the nine fields in the same order, so adding,
 * removing or reordering a field means changing both. The two booleans travel as ints.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class FeatureDetailsSubData(
    val id: String = "",
    val featureId: String = "",
    val testCycleId: String = "",

    val title: String = "",

    val enabledBugTypes: List<String> = listOf(),

    val howToFind: String = "",
    val description: String = "",
    val userStoryTestingAllowed: Boolean = false,
    val readConfirmationPresent: Boolean = false
) : Parcelable {
    /**
     * A null activeTestCycleId becomes an empty string, so the non-null testCycleId can be written
     * and read back.
     */
    constructor(fullData:FeatureDetailsData):this(
        fullData.id,
        fullData.featureId,
        fullData.activeTestCycleId ?:"",
        fullData.title,
        fullData.enabledBugTypes,
        fullData.howToFind,
        fullData.description,
        fullData.userStoryTestingAllowed,
        fullData.readConfirmationPresent
    )

    companion object CREATOR : Parcelable.Creator<FeatureDetailsSubData> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): FeatureDetailsSubData {
            return FeatureDetailsSubData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureDetailsSubData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(featureId)
        dest.writeString(testCycleId)
        dest.writeString(title)
        // Pairs with createStringArrayList on read, so an empty list comes back as an empty list.
        dest.writeStringList(enabledBugTypes)
        dest.writeString(howToFind)
        dest.writeString(description)
        // For example, true is written as 1 and read back as 1 != 0, which is true.
        dest.writeInt(if (userStoryTestingAllowed) 1 else 0)
        dest.writeInt(if (readConfirmationPresent) 1 else 0)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
