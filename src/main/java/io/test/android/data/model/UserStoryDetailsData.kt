/*
 * Holds a user story's details and its test execution, ready for display and for passing between
 * Android components as a Parcelable. The secondary constructor builds it from a server response.
 * It takes the status from the execution first and from the story second, and reformats the finish
 * date through DateTimeHelper. writeToParcel writes the fields in declaration order, with a 0/1
 * presence flag before most nullable values and a count before each list. CREATOR reads them back
 * in exactly that order, so both sides must change together.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable
import io.test.android.api.response.DeviceRequirements
import io.test.android.api.response.UserStoryResponse
import io.test.android.util.DateTimeHelper
import kotlinx.parcelize.parcelableCreator

/**
 * Every parameter has a default, so an instance can be built with no arguments, and missing
 * response data ends up as these same empty values.
 */
data class UserStoryDetailsData(
    val userStoryId: String = "",
    val executionId: String = "",
    val title: String = "",
    val status: UserStoryStatus? = null,
    val managerStatus: String? = null,
    val deviceRequirement: DeviceRequirements? = null,
    val comment: String = "",
    val featureTitle: String = "",
    val testCycleId: String = "",
    val testerName: String = "",
    val type: String = "",
    val finishedAt: String = "",
    val timeLeft: Int? = null,
    val totalLength: Int? = null,
    val attachments: List<MediaPreviewData> = emptyList(),
    val reportedDevices: List<ReportedDevice> = emptyList(),
    val linkedBug: LinkedBugData = LinkedBugData()
) : Parcelable {

    // Builds the details from the server response, preferring execution values and falling back to empty ones
    constructor(userStoryResponse: UserStoryResponse?) : this(
        userStoryId = userStoryResponse?.id ?: "",
        executionId = userStoryResponse?.execution?.id ?: "",
        title = userStoryResponse?.title ?: "",
        status = UserStoryStatus.findStatus(
            userStoryResponse?.execution?.status ?: userStoryResponse?.status ?: ""
        ),
        managerStatus = userStoryResponse?.execution?.managerStatus ?: "",
        deviceRequirement = userStoryResponse?.execution?.deviceRequirement,
        comment = userStoryResponse?.execution?.comment ?: "",
        featureTitle = userStoryResponse?.execution?.feature?.title ?: "",
        testCycleId = userStoryResponse?.execution?.testCycleId ?: "",
        testerName = userStoryResponse?.execution?.tester?.screenName ?: "",
        type = userStoryResponse?.execution?.type ?: "",
        finishedAt = DateTimeHelper.reformatServerDate(userStoryResponse?.execution?.finishedAt ?: ""),
        timeLeft = userStoryResponse?.execution?.timeLeft,
        totalLength = userStoryResponse?.execution?.totalLength,
        attachments = userStoryResponse?.execution?.attachments?.map { MediaPreviewData(it) } ?: listOf(),
        reportedDevices = userStoryResponse?.execution?.devices ?: listOf(),
        linkedBug = LinkedBugData(userStoryResponse?.execution?.linkedBug)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userStoryId)
        parcel.writeString(executionId)
        parcel.writeString(title)
        // The status is stored by its enum name behind a flag, and the reader restores it with
        // valueOf, which throws if no constant has that name.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        // There is no flag here because writeString accepts null; the reader reads this string
        // without the !! assertion used for the others.
        parcel.writeString(managerStatus)
        (deviceRequirement)?.let {
            // A 1 is followed by the nested requirements written inline, which the reader decodes
            // with DeviceRequirements.CREATOR only after it sees that 1.
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // These strings are non-null, and the reader asserts each one with !!.
        parcel.writeString(comment)
        parcel.writeString(featureTitle)
        parcel.writeString(testCycleId)
        parcel.writeString(testerName)
        parcel.writeString(type)
        parcel.writeString(finishedAt)
        // For example, a timeLeft of 30 writes 1 and then 30, while null writes only 0 and the
        // reader skips the second readInt.
        if (timeLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeLeft)
        }
        if (totalLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLength)
        }
        // Each list is a count followed by its items inline; with two attachments this writes 2
        // and then two records, and the reader rebuilds them with MutableList(count).
        parcel.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(reportedDevices.size)
        reportedDevices.forEach { it.writeToParcel(parcel, flags) }
        // linkedBug is never null, so it has no flag, and it stays last to match the reader.
        linkedBug.writeToParcel(parcel, flags)
    }

    /**
     * A testCycleId of "42" gives "#42", and an empty id gives just "#".
     */
    val formattedTestCycleId: String get() = "#$testCycleId"

    val formattedUserStoryId: String get() = "#$userStoryId"

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserStoryDetailsData> {
            override fun createFromParcel(parcel: Parcel): UserStoryDetailsData {
                // The arguments are positional and consume the parcel in the same order
                // writeToParcel produced it.
                return UserStoryDetailsData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (if (parcel.readInt() == 0) null else UserStoryStatus.valueOf(parcel.readString()!!)),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else DeviceRequirements.CREATOR.createFromParcel(parcel)),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (if (parcel.readInt() == 0) null else parcel.readInt()),
                    (if (parcel.readInt() == 0) null else parcel.readInt()),
                    MutableList(parcel.readInt()) { parcelableCreator<MediaPreviewData>().createFromParcel(parcel) },
                    MutableList(parcel.readInt()) { ReportedDevice.CREATOR.createFromParcel(parcel) },
                    LinkedBugData.CREATOR.createFromParcel(parcel)
                )
            }

            // Supplies a typed array of nulls for unparcelling arrays of this type.
            override fun newArray(size: Int): Array<UserStoryDetailsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
