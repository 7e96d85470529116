/*
 * Holds an externally reported bug as plain strings plus lists of devices and attachments, built
 * either from an API response or from a Parcel. The secondary constructor maps the response,
 * turning a missing description, date or attachment list into an empty value. writeToParcel and
 * CREATOR must keep the same field order, with each list written as a count followed by its items.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import io.test.android.api.response.ExternalBug
import io.test.android.util.DateTimeHelper
import kotlinx.parcelize.parcelableCreator

data class ExternalBugData(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val createdAt: String = "",
    val devices: List<ReportedDevice> = emptyList(),
    val bugAttachments: List<BugReportAttachment> = emptyList()
) : Parcelable {

    /**
     * Devices always start empty from this constructor; the description is taken from the HTML
     * text of the nested description object.
     */
    constructor(bug: ExternalBug) : this(
        bug.id,
        bug.title,
        bug.description?.htmlText ?: "",
        DateTimeHelper.reformatServerDate(bug.createdAt ?: ""),
        devices = emptyList(),
        bugAttachments = bug.attachments ?: emptyList()
    )

    /**
     * Counts as present only when both id and title contain non-whitespace characters, so the
     * all-default instance reports false.
     */
    fun isNotEmpty(): Boolean {
        return id.isNotBlank() && title.isNotBlank()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(title)
        writeString(description)
        writeString(createdAt)
        // The size prefix tells CREATOR how many records to read back; for example, 2 devices
        // writes 2 and then two device records.
        writeInt(devices.size)
        devices.forEach { it.writeToParcel(this, flags) }
        writeInt(bugAttachments.size)
        bugAttachments.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalBugData> {
            override fun createFromParcel(source: Parcel): ExternalBugData = source.run {
                // These assertions rely on writeToParcel having written non-null property values;
                // a parcel holding a null string here would throw.
                val id = readString()!!
                val title = readString()!!
                val description = readString()!!
                val createdAt = readString()!!
                val devicesCount = readInt()
                val devices = ArrayList<ReportedDevice>(devicesCount)
                repeat(devicesCount) { devices.add(ReportedDevice.CREATOR.createFromParcel(source)) }
                val attachmentsCount = readInt()
                val attachments = ArrayList<BugReportAttachment>(attachmentsCount)
                // Attachments are read with the parcelize-generated creator, so its layout must
                // match the layout BugReportAttachment.writeToParcel produces above.
                repeat(attachmentsCount) { attachments.add(parcelableCreator<BugReportAttachment>().createFromParcel(source)) }
                ExternalBugData(id, title, description, createdAt, devices, attachments)
            }

            override fun newArray(size: Int): Array<ExternalBugData?> = arrayOfNulls(size)
        }
    }
}
