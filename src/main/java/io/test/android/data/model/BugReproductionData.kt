/*
 * Turns a ReproductionInvitation from the API into a value whose fields, apart from status, fall
 * back to non-null defaults, so readers can skip null checks.
 */
package io.test.android.data.model

import io.test.android.api.response.ReproductionInvitation

data class BugReproductionData(
    val id: String = "",
    val bugId: String = "",
    val iconName: String = "",
    val status: BugReproductionStatus? = null,
    val payout: String = "",
    val bug: BugData = BugData(),
    val customerEnv: CustomerTestEnvironment = CustomerTestEnvironment(),
    val devices: List<DeviceData> = listOf(),
    val browserRequired: Boolean = false
) {
    constructor(invitation: ReproductionInvitation) : this (
        id = invitation.id,
        bugId = invitation.bugId,
        iconName = invitation.iconName,
        status = BugReproductionStatus.findStatus(invitation.status),
        payout = invitation.payout?: "",
        bug = invitation.bug?.let { BugData(it) }?: BugData(),
        customerEnv = invitation.customerTestEnvironment,
        devices = invitation.deviceRequirements.deviceConfigs.map { DeviceData(it) },
        browserRequired = invitation.deviceRequirements.browserRequired
    )
}
