/*
 * Lists the two job invitation kinds and maps raw API strings onto them.
 */
package io.test.android.data.model

enum class SingleJobInvitationType(val invitationType: String) {
    BUG_REPRODUCTION_INVITATION("bug_reproduction_invitation"),
    BUGFIX_CONFIRMATION_INVITATION("bug_fix_confirmation_invitation");

    companion object {
        /**
         * Linear scan with an exact, case-sensitive match; returns null when no constant's string
         * equals the input.
         */
        fun findInvitationType(invitation: String): SingleJobInvitationType? {
            SingleJobInvitationType.values().forEach {
                if (it.invitationType == invitation)
                    return it
            }
            return null
        }
    }
}
