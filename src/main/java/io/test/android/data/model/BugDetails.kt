/*
 * Holds a bug report's field values under JSON keys given by Moshi annotations, and passes them
 * between Android components as a Parcelable. writeToParcel writes the seven strings first. It
 * then writes each list as its size followed by its items. createFromParcel reads everything back
 * in exactly that order, so the two methods must change together.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

class BugDetails(
    @Json(name = "test_feature_id") val featureId: String,
    @Json(name = "bug_type") val bugType: String,
    @Json(name = "title") var title: String = "",
    @Json(name = "severity") var severity: String? = null,
    @Json(name = "location") var url: String = "",
    @Json(name = "actual_result") var actualResult: String = "",
    @Json(name = "expected_result") var expectedResult: String = "",
    @Json(name = "bug_steps_attributes") var steps: List<StepItem> = emptyList(),
    @Json(name = "attachments") var attachments: List<AttachmentItem> = emptyList(),
    @Json(name = "device_configurations") var devices: List<DeviceItem> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BugDetails> {
        override fun createFromParcel(parcel: Parcel): BugDetails {
            return parcel.run {
                // Arguments follow constructor order. Only severity is read without !!, because it
                // is the only nullable string that writeToParcel writes.
                BugDetails(
                    readString()!!, readString()!!, readString()!!, readString(), readString()!!,
                    readString()!!, readString()!!,
                    MutableList(readInt()) { parcelableCreator<StepItem>().createFromParcel(this) },
                    MutableList(readInt()) { parcelableCreator<AttachmentItem>().createFromParcel(this) },
                    MutableList(readInt()) { parcelableCreator<DeviceItem>().createFromParcel(this) }
                )
            }
        }

        override fun newArray(size: Int): Array<BugDetails?> = arrayOfNulls(size)
    }

    /**
     * For example, a title of "  ", an empty url and one step described as "x" give true, because
     * any step with a non-blank description is enough.
     */
    fun isNotEmpty(): Boolean = title.isNotBlank() || url.isNotBlank() || steps.firstOrNull { it.description.isNotBlank() } != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(featureId)
            writeString(bugType)
            writeString(title)
            writeString(severity)
            writeString(url)
            writeString(actualResult)
            writeString(expectedResult)
            // Each list's count is written before its items so the reader can size
            // MutableList(readInt()). An empty list writes 0 and no items.
            writeInt(steps.size)
            steps.forEach { it.writeToParcel(this, flags) }
            writeInt(attachments.size)
            attachments.forEach { it.writeToParcel(this, flags) }
            writeInt(devices.size)
            devices.forEach { it.writeToParcel(this, flags) }
        }
    }
}
