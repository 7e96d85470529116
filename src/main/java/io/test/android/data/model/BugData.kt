/*
 * BugData holds a bug report as non-null strings and lists, either built from a BugReport by the
 * secondary constructor or restored from a Parcel. The Parcelable code is hand-written, so
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. That
 * order is the fourteen strings, then steps, then the attachment and device lists with their
 * counts, then the two nullable reproduction lists with a presence flag, and last isSelected.
 * Adding or moving a field means changing both methods at the same position.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import io.test.android.util.DateTimeHelper
import kotlinx.parcelize.parcelableCreator

data class BugData(
    val id: String = "",
    val title: String = "",
    val severity: String = "",
    val bugType: String = "",
    val bugTypeIcon: String = "",
    val url: String = "",
    val expectedResult: String = "",
    val actualResult: String = "",
    val status: String = "",
    val statusIcon: String = "",
    val createdAt: String = "",
    val testId: String = "",
    val feature: String = "",
    val author: String = "",
    val steps: List<String> = emptyList(),
    val bugAttachments: List<BugReportAttachment> = emptyList(),
    var devices: List<ReportedDevice> = emptyList(),
    var positiveReproductionDevices: List<ReportedDevice>? = emptyList(),
    var negativeReproductionDevices: List<ReportedDevice>? = emptyList(),
    var isSelected: Boolean = false,
) : Parcelable {

    /**
     * Null fields of the BugReport become empty strings or empty lists. The two reproduction
     * device lists are passed on unchanged and may stay null. A missing createdAt is sent to
     * DateTimeHelper.reformatServerDate as an empty string. isSelected always starts as false.
     */
    constructor(bugReport: BugReport) : this(
        bugReport.id?.toString() ?: "",
        bugReport.title,
        bugReport.severity,
        bugReport.bugType?.name ?: "",
        bugReport.bugType?.iconName ?: "",
        bugReport.location ?: "",
        bugReport.expectedResult ?: "",
        bugReport.actualResult ?: "",
        bugReport.status?.name ?: "",
        bugReport.status?.iconName ?: "",
        DateTimeHelper.reformatServerDate(bugReport.createdAt ?: ""),
        bugReport.test?.id ?: "",
        bugReport.feature?.title ?: "",
        bugReport.author?.name ?: "",
        bugReport.steps ?: emptyList(),
        bugReport.attachments ?: emptyList(),
        bugReport.devices ?: emptyList(),
        bugReport.positiveReproductionDevices,
        bugReport.negativeReproductionDevices,
        false,
    )

    /**
     * Both id and title must contain a non-whitespace character. A default BugData() returns
     * false, and so does id "12" with title " ".
     */
    fun isNotEmpty(): Boolean {
        return id.isNotBlank() && title.isNotBlank()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(severity)
        parcel.writeString(bugType)
        parcel.writeString(bugTypeIcon)
        parcel.writeString(url)
        parcel.writeString(expectedResult)
        parcel.writeString(actualResult)
        parcel.writeString(status)
        parcel.writeString(statusIcon)
        parcel.writeString(createdAt)
        parcel.writeString(testId)
        parcel.writeString(feature)
        parcel.writeString(author)
        parcel.writeStringList(steps)
        // The count is written before the elements so the reader knows how many entries to
        // consume. Each attachment writes itself and is read back through parcelableCreator.
        parcel.writeInt(bugAttachments.size)
        bugAttachments.forEach { bugAttachments ->
            bugAttachments.writeToParcel(parcel, flags)
        }

        parcel.writeInt(devices.size)
        devices.forEach { device ->
            device.writeToParcel(parcel, flags)
        }

        // The flag keeps null apart from an empty list. Null writes 0, while an empty list writes
        // 1 and then a size of 0.
        if (positiveReproductionDevices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positiveReproductionDevices!!.size)
            positiveReproductionDevices!!.forEach { device ->
                device.writeToParcel(parcel, flags)
            }
        }

        if (negativeReproductionDevices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(negativeReproductionDevices!!.size)
            negativeReproductionDevices!!.forEach { device ->
                device.writeToParcel(parcel, flags)
            }
        }

        // The boolean is stored as an int. The reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BugData> = object : Parcelable.Creator<BugData> {
            override fun createFromParcel(parcel: Parcel): BugData {
                // Each !! throws if the parcel holds a null at that position. The reads must run
                // in the same order as the writes in writeToParcel, or every later field is read
                // from the wrong bytes.
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val severity = parcel.readString()!!
                val bugType = parcel.readString()!!
                val bugTypeIcon = parcel.readString()!!
                val url = parcel.readString()!!
                val expectedResult = parcel.readString()!!
                val actualResult = parcel.readString()!!
                val status = parcel.readString()!!
                val statusIcon = parcel.readString()!!
                val createdAt = parcel.readString()!!
                val testId = parcel.readString()!!
                val feature = parcel.readString()!!
                val author = parcel.readString()!!
                val steps = parcel.createStringArrayList()!!
                val bugAttachmentsSize = parcel.readInt()
                // The loop reads exactly the written count. This leaves the parcel positioned at
                // the devices count that follows.
                val bugAttachments = ArrayList<BugReportAttachment>(bugAttachmentsSize).apply {
                    for (i in 0 until bugAttachmentsSize) {
                        add(parcelableCreator<BugReportAttachment>().createFromParcel(parcel))
                    }
                }
                val devicesSize = parcel.readInt()
                val devices = ArrayList<ReportedDevice>(devicesSize).apply {
                    for (i in 0 until devicesSize) {
                        add(ReportedDevice.CREATOR.createFromParcel(parcel))
                    }
                }

                // This mirrors the writer: a flag of 0 gives null, and otherwise a size and that
                // many devices follow. For example, the sequence 1, 2 reads two ReportedDevice
                // entries.
                val positiveReproductionDevices = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<ReportedDevice>(size).apply {
                        for (i in 0 until size) {
                            add(ReportedDevice.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val negativeReproductionDevices = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<ReportedDevice>(size).apply {
                        for (i in 0 until size) {
                            add(ReportedDevice.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                // isSelected is read last, matching its place at the end of writeToParcel.
                val isSelected = parcel.readInt() != 0

                return BugData(
                    id,
                    title,
                    severity,
                    bugType,
                    bugTypeIcon,
                    url,
                    expectedResult,
                    actualResult,
                    status,
                    statusIcon,
                    createdAt,
                    testId,
                    feature,
                    author,
                    steps,
                    bugAttachments,
                    devices,
                    positiveReproductionDevices,
                    negativeReproductionDevices,
                    isSelected,
                )
            }

            // The array is filled with nulls for the framework to populate.
            override fun newArray(size: Int): Array<BugData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
