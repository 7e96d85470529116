/*
 * Holds one bug fix confirmation invitation in display form, built either from defaults or from an
 * API invitation through the secondary constructor. The invitation concerns either an internal bug
 * or an external one. Each derived property checks bug.isNotEmpty() and otherwise falls back to
 * externalBug, so an internal bug takes precedence when both are filled.
 */
package io.test.android.data.model

import androidx.annotation.StringRes
import io.test.android.R
import io.test.android.api.response.BugFixConfirmationInvitation

data class BugFixConfirmationData(
    val id: String = "",
    val iconName: String = "",
    val status: String = "",
    val furtherInstructions: String = "",
    val bug: BugData = BugData(),
    val externalBug: ExternalBugData = ExternalBugData(),
    val runningExecution: BugFixConfirmationExecution? = null,
    val customerEnv: CustomerTestEnvironment = CustomerTestEnvironment(),
    val activeTaskData: ActiveTaskData = ActiveTaskData(),
    val devices: List<DeviceData> = listOf(),
    val browserRequired: Boolean = false,
) {
    /**
     * Null status and instructions become empty strings, and a missing bug or external bug becomes
     * its default, so an invitation with neither yields isNotEmpty() false; each device config
     * maps to one DeviceData.
     */
    constructor(invitation: BugFixConfirmationInvitation, activeTask: ActiveTaskData = ActiveTaskData()) : this(
        id = invitation.id,
        iconName = invitation.iconName,
        status = invitation.status ?: "",
        furtherInstructions = invitation.furtherInstructions ?: "",
        bug = invitation.bug?.let { BugData(it) } ?: BugData(),
        externalBug = invitation.externalBug?.let { ExternalBugData(it) } ?: ExternalBugData(),
        runningExecution = invitation.runningExecution,
        customerEnv = invitation.customerTestEnvironment,
        activeTaskData = activeTask,
        devices = invitation.deviceRequirements.deviceConfigs.map { DeviceData(it) },
        browserRequired = invitation.deviceRequirements.browserRequired,
    )

    fun isNotEmpty(): Boolean = bug.isNotEmpty() || externalBug.isNotEmpty()
    val bugTypeInternal: Boolean get() = bug.isNotEmpty()
    val bugId: String get() = if (bug.isNotEmpty()) bug.id else externalBug.id
    val attachments: List<MediaPreviewData> get() {
        return if (bug.isNotEmpty()) {
            bug.bugAttachments.map { MediaPreviewData(it) }
        } else {
            externalBug.bugAttachments.map { MediaPreviewData(it) }
        }
    }

    /**
     * Internal bugs label the text as further instructions, external ones as additional
     * requirements.
     */
    @get:StringRes
    val furtherInstructionsTitle: Int get() {
        return if (bug.isNotEmpty()) {
            R.string.label_further_instructions
        } else {
            R.string.label_additional_requirements
        }
    }

    /**
     * The comment is labelled optional only for internal bugs.
     */
    @get:StringRes
    val commentTitle: Int get() {
        return if (bug.isNotEmpty()) {
            R.string.label_comment_optional
        } else {
            R.string.label_comment
        }
    }

    val requestedDevices: List<ReportedDevice> get() = if (bug.isNotEmpty()) bug.devices else externalBug.devices

    /**
     * Prefixes both ids with '#': invitation id 42 with internal bug id 7 gives id "#42" and bugId
     * "#7".
     */
    val bugTaskInfoData: BugTaskInfoData get() {
        return BugTaskInfoData(
            id = "#$id",
            bugId = "#${if (bug.isNotEmpty()) bug.id else externalBug.id}",
            status = status,
            createdAt = if (bug.isNotEmpty()) bug.createdAt else externalBug.createdAt,
        )
    }
}
