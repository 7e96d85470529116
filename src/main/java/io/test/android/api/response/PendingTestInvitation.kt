/*
 * Represents one pending tester invitation: its id and status, plus optional counters, the cycle
 * it belongs to and the requested devices.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.RequestedDevice

/**
 * The JSON key test_scenario_requirement_id is read into invitedDeviceId.
 */
data class PendingTestInvitation(

        @Json(name = "id")
        val id: String = "",

        @Json(name = "status")
        val status: String = "",

        @Json(name = "test_scenario_requirement_id")
        val invitedDeviceId: String? = null,

        @Json(name = "counters")
        val counters: InvitationCounters? = null,

        @Json(name = "test_cycle")
        val testCycle: PendingTestCycle? = null,

        @Json(name = "requested_devices")
        val requestedDevices: List<RequestedDevice>? = null

)
