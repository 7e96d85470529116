/*
 * Carries a reported device configuration parsed from JSON by Moshi, where each @Json name maps a
 * JSON key to a property, and flattens it into an Android Parcel by hand. writeToParcel and the
 * CREATOR write and read the same fields in the same order, with a 0 or 1 int before each nullable
 * value telling the reader whether that value follows. Nested objects write and read themselves
 * through their own Parcelable code, so any change to field order or to a nested type's layout
 * must be made on both sides at once.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class ReportedDevice (
		@Json(name = "id")
		var id: Int? = null,
		@Json(name = "device_configuration_id")
		var deviceId: String? = null,
		@Json(name = "category")
		var category: Category? = null,
		@Json(name = "device")
		var device: Device? = null,
		@Json(name = "browsers")
		var browsers: List<Browser>? = null,
		@Json(name = "vendor")
		var vendor: Vendor? = null,
		@Json(name = "operating_system")
		var operatingSystem: OperatingSystem? = null,
		@Json(name = "operating_system_version")
		var operatingSystemVersion: OperatingSystemVersion? = null,
		@Json(name = "min_operating_system_version")
		var minOperatingSystem: OperatingSystem? = null,
		@Json(name = "max_operating_system_version")
		var maxOperatingSystem: OperatingSystem? = null) : Parcelable {

	/**
	 * 0 means no special contents such as file descriptors are flagged.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order here is the wire format: adding or moving a field without the same change in
	 * createFromParcel makes every later read take the wrong bytes.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(id!!)
		}
		// No presence flag here, as Parcel.writeString itself accepts and round-trips null.
		dest.writeString(deviceId)
		if (category == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			category!!.writeToParcel(dest, flags)
		}
		if (device == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			device!!.writeToParcel(dest, flags)
		}
		if (browsers == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The count goes before the elements so the reader knows how many to read; an empty
			// list writes 1 then 0 and comes back empty, not null.
			dest.writeInt(browsers!!.size)
			for (i in browsers!!) {
				i.writeToParcel(dest, flags)
			}
		}
		if (vendor == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			vendor!!.writeToParcel(dest, flags)
		}
		if (operatingSystem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			operatingSystem!!.writeToParcel(dest, flags)
		}
		if (operatingSystemVersion == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			operatingSystemVersion!!.writeToParcel(dest, flags)
		}
		if (minOperatingSystem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			minOperatingSystem!!.writeToParcel(dest, flags)
		}
		if (maxOperatingSystem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			maxOperatingSystem!!.writeToParcel(dest, flags)
		}
	}

	companion object {
		/**
		 * Rebuilds the object by reading the flags and values in exactly the order writeToParcel
		 * wrote them.
		 */
		@JvmField val CREATOR: Parcelable.Creator<ReportedDevice> = object : Parcelable.Creator<ReportedDevice> {
			override fun createFromParcel(parcel: Parcel): ReportedDevice {
				val id: Int?
				if (parcel.readInt() == 0) {
					id = null
				} else {
					id = parcel.readInt()
				}
				val deviceId: String? = parcel.readString()
				val category: Category?
				if (parcel.readInt() == 0) {
					category = null
				} else {
					category = Category.CREATOR.createFromParcel(parcel)
				}
				val device: Device?
				if (parcel.readInt() == 0) {
					device = null
				} else {
					device = Device.CREATOR.createFromParcel(parcel)
				}
				val browsers: MutableList<Browser>?
				if (parcel.readInt() == 0) {
					browsers = null;
				} else {
					val browsersLen = parcel.readInt()
					browsers = mutableListOf()
					for (i in 0 until browsersLen) {
						// parcelableCreator finds the reified type's CREATOR, doing the same job
						// as the direct Category.CREATOR and Device.CREATOR calls above.
						browsers += parcelableCreator<Browser>().createFromParcel(parcel)
					}
				}
				val vendor: Vendor?
				if (parcel.readInt() == 0) {
					vendor = null
				} else {
					vendor = parcelableCreator<Vendor>().createFromParcel(parcel)
				}
				val operatingSystem: OperatingSystem?
				if (parcel.readInt() == 0) {
					operatingSystem = null
				} else {
					operatingSystem = parcelableCreator<OperatingSystem>().createFromParcel(parcel)
				}
				val operatingSystemVersion: OperatingSystemVersion?
				if (parcel.readInt() == 0) {
					operatingSystemVersion = null
				} else {
					operatingSystemVersion = parcelableCreator<OperatingSystemVersion>().createFromParcel(parcel)
				}
				val minOperatingSystem: OperatingSystem?
				if (parcel.readInt() == 0) {
					minOperatingSystem = null
				} else {
					minOperatingSystem = parcelableCreator<OperatingSystem>().createFromParcel(parcel)
				}
				val maxOperatingSystem: OperatingSystem?
				if (parcel.readInt() == 0) {
					maxOperatingSystem = null
				} else {
					maxOperatingSystem = parcelableCreator<OperatingSystem>().createFromParcel(parcel)
				}
				return ReportedDevice(
						id, deviceId, category, device, browsers, vendor, operatingSystem,
						operatingSystemVersion, minOperatingSystem, maxOperatingSystem)
			}
			override fun newArray(size: Int): Array<ReportedDevice?> {
				return arrayOfNulls(size)
			}
		}
	}
}
