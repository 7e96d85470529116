/*
 * Maps the reproduction status strings used by the API to enum constants.
 */
package io.test.android.data.model

enum class BugReproductionStatus(val status: String) {
    ACCEPTED("accepted"),
    PENDING("pending");

    companion object {
        fun findStatus(name: String): BugReproductionStatus? {
            var type: BugReproductionStatus? = null;
            values().forEach {
                if (it.status == name) {
                    type = it
                    // This only ends the current lambda call, so the scan goes on, but the status
                    // strings differ, so at most one constant matches.
                    return@forEach
                }
            }
            // Null when no constant matches, including on a case mismatch.
            return type
        }
    }
}
