/*
 * Gives each kind of form field view a distinct integer id.
 */
package io.test.android.data.model

enum class BugFieldsViewType(val id: Int) {
    DROP_DOWN(1), INPUT(2), SINGLE_CHOICE(3), MULTI_CHOICE(4),
    STEPS(5), ATTACHMENTS(6), ACTION(7)
}
