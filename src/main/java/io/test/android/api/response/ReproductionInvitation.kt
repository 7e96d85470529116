package io.test.android.api.response

import com.squareup.moshi.Json
import io.test.android.data.model.BugReport
import io.test.android.data.model.CustomerTestEnvironment

/**
 * Every field has a default, so missing keys fall back instead of failing decoding. Payout and
 * timestamps stay raw strings, while requirements and environment default to empty objects rather
 * than null.
 */
data class ReproductionInvitation(
    @field:Json(name = "id") val id: String = "",
    @field:Json(name = "bug_id") val bugId: String = "",
    @field:Json(name = "icon_name") val iconName: String = "",
    @field:Json(name = "status") val status: String = "",
    @field:Json(name = "bug") val bug: BugReport? = null,
    @field:Json(name = "requirements") val deviceRequirements: DeviceRequirements = DeviceRequirements(),
    @field:Json(name = "customer_test_environment") val customerTestEnvironment: CustomerTestEnvironment = CustomerTestEnvironment(),
    @field:Json(name = "bug_reproduction_payout") val payout: String? = null,
    @field:Json(name = "expire_at") val expireAt: String? = null,
    @field:Json(name = "accepted_at") val acceptedAt: String? = null,
    @field:Json(name = "declined_at") val declinedAt: String? = null,
    @field:Json(name = "reset_at") val resetAt: String? = null
)
