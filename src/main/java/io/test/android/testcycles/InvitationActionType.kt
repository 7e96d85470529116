/*
 * Outcomes of acting on an invitation; each picks its own notification message.
 */
package io.test.android.testcycles

enum class InvitationActionType {
    ACCEPT,
    REJECT,
    NO_SEATS,
    QUIT
}
