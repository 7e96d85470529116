/*
 * Moshi model for one bug fix confirmation invitation, carrying either an internal bug or an
 * external bug plus device requirements and a customer test environment. Nested requirement and
 * environment objects default to empty instances, while status, instructions, both bugs and the
 * running execution may be null.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

import io.test.android.data.model.BugFixConfirmationExecution
import io.test.android.data.model.BugReport
import io.test.android.data.model.CustomerTestEnvironment

/**
 * runningExecution is the only var, so it can be reassigned after parsing without copying the
 * whole invitation.
 */
data class BugFixConfirmationInvitation(
        @Json(name = "id")
        val id: String = "",

        @Json(name = "icon_name")
        val iconName: String = "",

        @Json(name = "status")
        val status: String? = "",

        @Json(name = "type")
        val type: String = "",

        @Json(name = "additional_requirement")
        val furtherInstructions: String? = "",

        @Json(name = "bug")
        val bug: BugReport? = null,

        @Json(name = "external_bug")
        val externalBug: ExternalBug? = null,

        @Json(name = "requirements")
        val deviceRequirements: DeviceRequirements = DeviceRequirements(),

        @Json(name = "customer_test_environment")
        val customerTestEnvironment: CustomerTestEnvironment = CustomerTestEnvironment(),

        @Json(name = "running_bug_fix_confirmation_execution")
        var runningExecution: BugFixConfirmationExecution? = null
)
