/*
 * Describes one bug reproduction invitation mapped by Moshi, linking a bug report, device
 * requirements and a customer test environment. Empty-string and empty-object defaults give the
 * non-null fields a value when they are not supplied.
 */
package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReport
import io.test.android.data.model.CustomerTestEnvironment

data class ReproductionInvitation(
    @Json(name = "id") val id: String = "",
    @Json(name = "bug_id") val bugId: String = "",
    @Json(name = "icon_name") val iconName: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "bug") val bug: BugReport? = null,
    @Json(name = "requirements") val deviceRequirements: DeviceRequirements = DeviceRequirements(),
    @Json(name = "customer_test_environment") val customerTestEnvironment: CustomerTestEnvironment = CustomerTestEnvironment(),
    @Json(name = "bug_reproduction_payout") val payout: String? = null,
    @Json(name = "expire_at") val expireAt: String? = null,
    @Json(name = "accepted_at") val acceptedAt: String? = null,
    @Json(name = "declined_at") val declinedAt: String? = null,
    @Json(name = "reset_at") val resetAt: String? = null
)
