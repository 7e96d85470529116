/*
 * Maps the task type strings from the API to enum constants. displayName is a label, and it is
 * empty for accepted test invitations.
 */
package io.test.android.data.model

enum class ActiveTaskType(val taskType: String, val displayName: String) {
    ACCEPTED_TEST_INVITATION("TesterInvitation", ""),
    INTERNAL_BUG_FIX_CONFIRMATION("InternalBugFixConfirmation", "Bug Fix Confirmation"),
    EXTERNAL_BUG_FIX_CONFIRMATION("ExternalBugFixConfirmation", "Bug Fix Confirmation"),
    BUG_REPRODUCTION("BugReproduction", "Bug Reproduction"),
    TEST_CASE_EXECUTION("TestCase", "Test Case");

    companion object {
        /**
         * Exact, case-sensitive match on taskType that returns null when no constant matches.
         */
        fun findTaskType(type: String): ActiveTaskType? = values().find {
            it.taskType == type
        }
    }
}
