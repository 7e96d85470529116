/*
 * Moshi-mapped invitation whose status string and access data produce flags; it is ready for user
 * story testing only when accepted and granted access.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

data class TesterInvitation(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "tester_invitation_access")
    val access: TesterInvitationAccess? = null,
    @Json(name = "test_scenario_requirement_id")
    val invitedDeviceId: String? = null,
    @Json(name = "test_cycle")
    val testCycle: TestCycle? = null,
	@Json(name = "requested_devices")
	val requested_devices: List<RequestedDevice>? = null
) {
    /**
     * Exact, case-sensitive matches; any other status leaves all three flags false.
     */
    val isPending: Boolean
        get() = status == "pending"
    val isExpired: Boolean
        get() = status == "expired"
    val isActive: Boolean
        get() = status == "accepted"
    val hasAccess: Boolean
        get() = !access?.id.isNullOrBlank() || (testCycle?.customerTestEnvironment?.allowOrders == true)

    val isReadyToStartUserStoryTesting: Boolean
        get() = isActive && hasAccess
}
