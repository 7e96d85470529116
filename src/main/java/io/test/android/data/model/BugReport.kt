/*
 * Represents a bug report that Moshi maps from JSON by the `@Json` field names, that can be built
 * from a `Bug`, and that is passed between Android components through a hand-written `Parcelable`.
 * `writeToParcel` writes the fields in a fixed order. `CREATOR.createFromParcel` reads them back
 * in that same order. Any field added, removed or reordered in one must be mirrored in the other,
 * or every value read after that point is misaligned.
 */
package io.test.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

/**
 * All fields are mutable and have defaults. Only `title` and `severity` are non-null, and they
 * default to empty strings.
 */
data class BugReport(
        @Json(name = "id") var id: Int? = null,
        @Json(name = "title") var title: String = "",
        @Json(name = "severity") var severity: String = "",
        @Json(name = "location") var location: String? = null,
        @Json(name = "suggestion") var suggestion: String? = null,
        @Json(name = "expected_result") var expectedResult: String? = null,
        @Json(name = "actual_result") var actualResult: String? = null,
        @Json(name = "created_at") var createdAt: String? = null,
        @Json(name = "steps") var steps: MutableList<String>? = null,
        @Json(name = "attachments") var attachments: List<BugReportAttachment>? = null,
        @Json(name = "devices") var devices: List<ReportedDevice>? = null,
        @Json(name = "positive_reproduction_devices") var positiveReproductionDevices: List<ReportedDevice>? = null,
        @Json(name = "negative_reproduction_devices") var negativeReproductionDevices: List<ReportedDevice>? = null,
        @Json(name = "test") var test: Test? = null,
        @Json(name = "feature") var feature: Feature? = null,
        @Json(name = "author") var author: Author? = null,
        @Json(name = "status_for_tester") var status: BugType? = null,
        @Json(name = "bug_type") var bugType: BugType? = null
) : Parcelable {

    /**
     * Copies only part of a `Bug`. `suggestion`, `devices`, both reproduction lists and `bugType`
     * stay null. `status` is taken from `statusForComments`. `steps` becomes a new mutable list,
     * and each attachment is wrapped in a `BugReportAttachment`.
     */
    constructor(bug: Bug) : this(
            id = bug.id,
            title = bug.title,
            severity = bug.severity,
            location = bug.location,
            expectedResult = bug.expectedResult,
            actualResult = bug.actualResult,
            createdAt = bug.createdAt,
            steps = bug.steps?.toMutableList(),
            attachments = bug.bugAttachments?.map { bugAttachment -> BugReportAttachment(bugAttachment) },
            test = bug.test,
            feature = bug.feature,
            author = bug.author,
            status = bug.statusForComments
    )

    /**
     * Returns 0, so none of the `Parcelable` content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field that is not a string is preceded by an int marker: 0 means absent, and 1
     * means a value follows. For example, `id = 42` writes 1 then 42, while a null `id` writes
     * only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            id?.let { dest.writeInt(it) }
        }
        // Strings are written without a marker because `writeString` encodes null itself. The
        // reader uses `!!` on `title` and `severity`, which is safe because their types here are
        // non-null.
        dest.writeString(title)
        dest.writeString(severity)
        dest.writeString(location)
        dest.writeString(suggestion)
        dest.writeString(expectedResult)
        dest.writeString(actualResult)
        dest.writeString(createdAt)
        // `writeStringList` encodes a null list itself, and `createStringArrayList` returns null
        // for it, so no marker is needed.
        dest.writeStringList(steps)

        // Lists are written as marker, count, then each element's own parcel data. For example,
        // two attachments give 1, 2, attachment one, attachment two.
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments!!.size)
            for (attachment in attachments!!) {
                attachment.writeToParcel(dest, flags)
            }
        }

        if (devices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(devices!!.size)
            for (device in devices!!) {
                device.writeToParcel(dest, flags)
            }
        }

        if (positiveReproductionDevices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(positiveReproductionDevices!!.size)
            for (device in positiveReproductionDevices!!) {
                device.writeToParcel(dest, flags)
            }
        }

        if (negativeReproductionDevices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(negativeReproductionDevices!!.size)
            for (device in negativeReproductionDevices!!) {
                device.writeToParcel(dest, flags)
            }
        }

        // Single nested objects are written as the marker followed by the object's own
        // `writeToParcel` output.
        if (test == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            test!!.writeToParcel(dest, flags)
        }
        if (feature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            feature!!.writeToParcel(dest, flags)
        }
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author!!.writeToParcel(dest, flags)
        }
        // `status` and `bugType` share the `BugType` type, so swapping their order here or in the
        // reader would not fail. It would silently exchange the two values.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status!!.writeToParcel(dest, flags)
        }
        if (bugType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bugType!!.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BugReport> = object : Parcelable.Creator<BugReport> {
            override fun createFromParcel(source: Parcel): BugReport {

                // The marker is read first. The value is read only when the marker is non-zero,
                // mirroring the writer.
                val id = if (source.readInt() == 0) null else source.readInt()
                // `!!` throws if the parcel holds null at this position, for example when the read
                // order has drifted from the write order.
                val title = source.readString()!!
                val severity = source.readString()!!
                val location = source.readString()
                val suggestion = source.readString()
                val expectedResult = source.readString()
                val actualResult = source.readString()
                val createdAt = source.readString()
                val steps = source.createStringArrayList()

                // The list is sized from the count, and the loop consumes exactly that many
                // elements so the following reads stay aligned.
                val attachments = if (source.readInt() == 0) null else {
                    val nbAttachments = source.readInt()
                    val res = ArrayList<BugReportAttachment>(nbAttachments)
                    for (i in 0 until nbAttachments) {
                        // `parcelableCreator` obtains the `CREATOR` of `BugReportAttachment`,
                        // which reads what `attachment.writeToParcel` wrote.
                        res.add(parcelableCreator<BugReportAttachment>().createFromParcel(source))
                    }
                    res
                }

                val devices = if (source.readInt() == 0) null else {
                    val nbDevices = source.readInt()
                    val res = ArrayList<ReportedDevice>(nbDevices)
                    for (i in 0 until nbDevices) {
                        res.add(ReportedDevice.CREATOR.createFromParcel(source))
                    }
                    res
                }

                val positiveReproductionDevice = if (source.readInt() == 0) null else {
                    val nbDevices = source.readInt()
                    val res = ArrayList<ReportedDevice>(nbDevices)
                    for (i in 0 until nbDevices) {
                        res.add(ReportedDevice.CREATOR.createFromParcel(source))
                    }
                    res
                }

                val negativeReproductionDevice = if (source.readInt() == 0) null else {
                    val nbDevices = source.readInt()
                    val res = ArrayList<ReportedDevice>(nbDevices)
                    for (i in 0 until nbDevices) {
                        res.add(ReportedDevice.CREATOR.createFromParcel(source))
                    }
                    res
                }

                // These five reads follow the writer's order: test, feature, author, status,
                // bugType.
                val test = if (source.readInt() == 0) null else parcelableCreator<Test>().createFromParcel(source)
                val feature = if (source.readInt() == 0) null else Feature.CREATOR.createFromParcel(source)
                val author = if (source.readInt() == 0) null else parcelableCreator<Author>().createFromParcel(source)
                val status = if (source.readInt() == 0) null else BugType.CREATOR.createFromParcel(source)
                val bugType = if (source.readInt() == 0) null else BugType.CREATOR.createFromParcel(source)

                // The arguments are positional, so they must match the constructor's parameter
                // order exactly.
                return BugReport(
                        id,
                        title,
                        severity,
                        location,
                        suggestion,
                        expectedResult,
                        actualResult,
                        createdAt,
                        steps,
                        attachments,
                        devices,
                        positiveReproductionDevice,
                        negativeReproductionDevice,
                        test,
                        feature,
                        author,
                        status,
                        bugType
                )
            }

            // Fills the new array with nulls, as `Parcelable.Creator` expects.
            override fun newArray(size: Int): Array<BugReport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
