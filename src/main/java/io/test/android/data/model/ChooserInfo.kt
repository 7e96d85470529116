/*
 * Carries one test invitation's display data and a list of string-pair options to a chooser, and
 * passes between Android components as a Parcelable. Two secondary constructors flatten either
 * invitation type and turn absent values into empty strings. writeToParcel and CREATOR must keep
 * the same field order: six strings, the option count, each pair serialized, then the option type
 * name.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import io.test.android.api.response.PendingTestInvitation

data class ChooserInfo(val id: String, val testTitle: String, val companyName: String = "", val logoUrl: String = "",
                       val categoryIconName: String = "", val invitedDeviceId: String = "",
                       val options: List<Pair<String, String>>, val optionType: ChooserOptionType) : Parcelable {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it is also not parcelled, so a
     * copy rebuilt from a parcel has 0 here and in actionText.
     */
    var optionsTitle: Int = 0
    var actionText: Int = 0

    /**
     * A missing testCycle or any missing field becomes an empty string, so the primary constructor
     * never receives null.
     */
    constructor(pendingTestInvitation: PendingTestInvitation, options: List<Pair<String, String>>,
                optionType: ChooserOptionType)
            : this(pendingTestInvitation.id, pendingTestInvitation.testCycle?.title ?: "",
            pendingTestInvitation.testCycle?.companyName ?: "", pendingTestInvitation.testCycle?.logo ?: "",
            pendingTestInvitation.testCycle?.categoryIconName ?: "", pendingTestInvitation.invitedDeviceId ?: "",
            options, optionType)

    /**
     * The id is turned into a string, and a null id becomes an empty string.
     */
    constructor(testInvitation: TesterInvitation, options: List<Pair<String, String>>, optionType: ChooserOptionType)
            : this(testInvitation.id?.toString() ?: "", testInvitation.testCycle?.title ?: "",
            testInvitation.testCycle?.companyName ?: "", testInvitation.testCycle?.logo ?: "",
            testInvitation.testCycle?.categoryIconName ?: "", testInvitation.invitedDeviceId ?: "",
            options, optionType)

    val optionsEmpty: Boolean get() = options.isEmpty()

    /**
     * True only for exactly one option whose second element equals a non-blank invitedDeviceId;
     * for example, options [("a","42")] with invitedDeviceId "42" gives true.
     */
    val canAcceptImmediately: Boolean
        get() = invitedDeviceId.isNotBlank() && options.size == 1 && options[0].second == invitedDeviceId

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooserInfo> = object : Parcelable.Creator<ChooserInfo> {
            override fun createFromParcel(source: Parcel): ChooserInfo {
                // The reads mirror writeToParcel's order, and every string is written from a
                // non-null property, so these !! calls hold for parcels this class wrote.
                val id = source.readString()!!
                val title = source.readString()!!
                val companyName = source.readString()!!
                val logoUrl = source.readString()!!
                val categoryIconName = source.readString()!!
                val invitedDeviceId = source.readString()!!
                // The count written before the pairs tells how many serialized Pair entries
                // follow.
                val size = source.readInt()
                val options = ArrayList<Pair<String, String>>(size)
                for (i in 0 until size) {
                    @Suppress("UNCHECKED_CAST")
                    options.add(source.readSerializable() as Pair<String, String>)
                }
                // The option type comes last and is stored by name; valueOf throws if the name
                // matches no constant.
                return ChooserInfo(id, title, companyName, logoUrl, categoryIconName, invitedDeviceId, options,
                        ChooserOptionType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<ChooserInfo?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(testTitle)
        dest.writeString(companyName)
        dest.writeString(logoUrl)
        dest.writeString(categoryIconName)
        dest.writeString(invitedDeviceId)
        dest.writeInt(options.size)
        for (i in options) {
            dest.writeSerializable(i)
        }
        dest.writeString(optionType.name)
    }

}
