/*
 * Holds a bug record read from JSON through Moshi's field-name annotations, plus a way to build
 * the same record from a BugReport. Each property maps to one JSON key, and nearly every property
 * has a default, so absent keys fall back to null or an empty string. The secondary constructor
 * copies the shared fields across and converts each report attachment into a BugAttachment.
 */
package io.test.android.data.model

import com.squareup.moshi.Json
import io.test.android.model.BugAttachment

/**
 * The JSON key "status_for_tester" fills the string status, while the key "status" fills the typed
 * statusForComments, so the two properties come from different keys.
 */
data class Bug(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "title")
    var title: String = "",
    @Json(name = "severity")
    var severity: String = "",
    @Json(name = "language")
    var language: String? = "",
    @Json(name = "location")
    var location: String? = null,
    @Json(name = "expected_result")
    var expectedResult: String? = null,
    @Json(name = "actual_result")
    var actualResult: String? = null,
    @Json(name = "status_for_tester")
    var status: String? = null,
    @Json(name = "created_at")
    var createdAt: String? = null,
    @Json(name = "expire_at")
    var expireAt: String? = null,
    @Json(name = "information_request_expire_at")
    var commentExpiresAt: String? = null,
    @Json(name = "steps")
    var steps: List<String>? = null,
    @Json(name = "attachments")
    var bugAttachments: List<BugAttachment>? = null,
    @Json(name = "product")
    var product: Product? = null,
    @Json(name = "test")
    var test: Test? = null,
    @Json(name = "feature")
    var feature: Feature? = null,
    @Json(name = "author")
    var author: Author? = null,
    @Json(name = "status")
    var statusForComments: BugType? = null,
    @Json(name = "test_cycle_id")
    val testCycleId: String? = "",
    @Json(name = "last_comment")
    val lastComment: Comment? = null

)
{
    /**
     * The constructor sets both status properties from the one report status: the string gets its
     * name and the typed property gets the value itself. Fields the report does not supply keep
     * their defaults, such as language "", testCycleId "" and product null.
     */
    constructor(bugReport: BugReport) :
        this(
            bugReport.id,
            bugReport.title,
            bugReport.severity,
            steps = bugReport.steps,
            location = bugReport.location,
            expectedResult = bugReport.expectedResult,
            actualResult = bugReport.actualResult,
            createdAt = bugReport.createdAt,
            bugAttachments = bugReport.attachments?.map {
                // An attachment without an id gets an empty-string id, so the BugAttachment never
                // receives null there.
                BugAttachment(
                    it.id ?: "",
                    it.contentType,
                    it.fileType,
                    it.url,
                    it.thumbnailUrls
                )
            },
            test = bugReport.test,
            feature = bugReport.feature,
            author = bugReport.author,
            status = bugReport.status?.name,
            statusForComments = bugReport.status
        )
}
