/*
 * Holds three list-access flags, each bound to its can_access_ JSON key and defaulting to false.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class SingleJobPermission(

        @Json(name = "can_access_bug_reproduction_list") val bugReproductionsAllowed: Boolean = false,
        @Json(name = "can_access_internal_bug_fix_confirmation_list") val internalBugFixConfirmationsAllowed: Boolean = false,
        @Json(name = "can_access_external_bug_fix_confirmation_list") val externalBugFixConfirmationsAllowed: Boolean = false

)
