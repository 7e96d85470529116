package io.test.android.api.response

import com.squareup.moshi.Json

/**
 * A missing entry anywhere along testPermission.referralChecker leaves the referral flag null.
 */
data class MePermissionResponse(
    @Json(name = "test_permission") val testPermission: TesterPermission? = null
) {
    data class TesterPermission(
        @Json(name = "referral_checker") val referralChecker: ReferralChecker? = null
    )

    data class ReferralChecker(
        @Json(name = "allowed") val allowed: Boolean = false
    )
}
