/*
 * Holds one bug comment for a dashboard, built from explicit values or from a Bug, with a title
 * and an expiry label computed once at construction.
 */
package io.test.android.data.model

import io.test.android.util.DateTimeHelper

data class DashboardComment(
    val bugId: String = "",
    val testCycleId: String = "",
    val commentDetails: String = "",
    val productName: String = "",
    val remainingTimeInSeconds: Int = 0,
    val type: CommentType = CommentType.BUG_COMMENT,
) {
    val productDisplayName = "#$bugId | $productName"
    val remainingTime = DateTimeHelper.formatRemainingTimeWithPrefix(remainingTimeInSeconds, "Expires in ")

    /**
     * Missing Bug fields become empty strings. The milliseconds left are cut to Int and then
     * divided by 1000, so 90500 ms gives 90 seconds.
     */
    constructor(bug: Bug) : this(
        bugId = bug.id?.toString().orEmpty(),
        testCycleId = bug.testCycleId.orEmpty(),
        commentDetails = bug.lastComment?.body.orEmpty(),
        productName = bug.product?.name.orEmpty(),
        remainingTimeInSeconds = DateTimeHelper.timeLeftMillis(bug.commentExpiresAt.orEmpty()).toInt() / 1000,
        type = CommentType.findCommentType(bug.statusForComments?.key.orEmpty())
    )
}
