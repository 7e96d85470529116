/*
 * Pairs a scenario requirement id with its Requirement object, mapped from JSON by Moshi and
 * written to an Android Parcel by hand, with a 0 or 1 int marking whether each nullable field
 * follows.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RequestedDevice (
		@Json(name = "test_scenario_requirement_id")
		var requirementId: Int? = null,
		@Json(name = "requirement")
		var requirement: Requirement? = null) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes the id before the requirement; createFromParcel must read them in this same order and
	 * flag layout.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (requirementId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(requirementId!!)
		}
		if (requirement == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			requirement!!.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<RequestedDevice> = object : Parcelable.Creator<RequestedDevice> {
			override fun createFromParcel(parcel: Parcel): RequestedDevice {
				val requirementId: Int?
				if (parcel.readInt() == 0) {
					requirementId = null
				} else {
					requirementId = parcel.readInt()
				}
				val requirement: Requirement?
				if (parcel.readInt() == 0) {
					requirement = null
				} else {
					// Only read when the flag was non-zero, so a null requirement takes no further
					// bytes.
					requirement = Requirement.CREATOR.createFromParcel(parcel)
				}
				return RequestedDevice(requirementId, requirement)
			}
			override fun newArray(size: Int): Array<RequestedDevice?> {
				return arrayOfNulls(size)
			}
		}
	}
}
