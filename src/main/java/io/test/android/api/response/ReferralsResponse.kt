/*
 * Property names match the JSON keys directly, and every field is nullable and mutable.
 */
package io.test.android.api.response

class ReferralsResponse (
    var invitation_link: String?,
    var testers_signed_up: Long?,
    var testers_met_condition: Long?,
    var money_earned: Double?,
        var bonus: Double?
        )
