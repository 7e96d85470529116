/*
 * Holds a bug fix confirmation read from JSON through Moshi annotations. Every property is mutable
 * and defaults to null or an empty string, and related objects nest through the bug, environment
 * and execution properties.
 */
package io.test.android.data.model

import com.squareup.moshi.Json

class BugFixConfirmation(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "type") var type: String = "",
    @Json(name = "status") var status: String = "",
    @Json(name = "additional_requirement") var additionalRequirement: String? = null,
    @Json(name = "customer_test_environment") var customerTestEnvironment: CustomerTestEnvironment? = null,
    @Json(name = "bug") var bug: Bug? = null,
    @Json(name = "running_bug_fix_confirmation_execution") var runningExecution: BugFixConfirmationExecution? = null
)
