/*
 * Request body that nests invitation data under "tester_invitation"; the device-ID constructor
 * sets the second field to true.
 */
package io.test.android.api.request

import com.squareup.moshi.Json

class AcceptInvitationRequest(@Json(name = "tester_invitation") val invitationData: InvitationDataToAccept) {
    constructor(deviceId: String) : this(InvitationDataToAccept(deviceId, true))
}
