/*
 * Lists the known execution states with their wire strings; findStatus matches exactly,
 * case-sensitively, and returns null when nothing matches.
 */
package io.test.android.data.model

enum class BugFixConfirmationStatus(val status: String) {
    RUNNING("running"),
    CANCELLED("cancelled"),
    EXPIRED("expired");

    companion object {
        fun findStatus(name: String): BugFixConfirmationStatus? = BugFixConfirmationStatus.values().firstOrNull { it.status == name }
    }
}
