/*
 * Maps one API job item into an immutable model; the secondary constructor turns raw response
 * fields into typed values.
 */
package io.test.android.data.model

import io.test.android.api.response.SingleJobItem
import io.test.android.util.DateTimeHelper
import java.util.Date

data class SingleJob(
    val id: String,
    val taskId: String,
    val invitationId: String,
    val jobName: String,
    val jobType: String,
    val invitationType: SingleJobInvitationType?,
    val iconName: String,
    val title: String,
    val subtitle: String,
    val active: Boolean,
    val creationDate: Date?
) {
    /**
     * A null jobType becomes an empty string and a null active becomes false; an unrecognised
     * invitationType string yields null rather than failing.
     */
    constructor(jobItem: SingleJobItem) : this(
        jobItem.id,
        jobItem.taskId,
        jobItem.invitationId,
        jobItem.jobName,
        jobItem.jobType ?: "",
        SingleJobInvitationType.findInvitationType(jobItem.invitationType),
        jobItem.iconName,
        jobItem.title,
        jobItem.subtitle,
        jobItem.active ?: false,
        DateTimeHelper.parseDate(jobItem.creationDate)
    )
}
