/*
 * Ties each invitation access type to the string resource of its unlock note and to a private
 * flag, exposed by isExpandable, that only TEST_CYCLE sets.
 */
package io.test.android.ui

import io.test.android.R

enum class InvitationAccessType(val noteTextId: Int, private val isExpandable: Boolean) {
    TEST_CYCLE(R.string.access_unlock_note_test_cycle, true),
    BUG_REPRODUCTION(R.string.access_unlock_note_bug_reproduction, false),
    BUG_FIX_CONFIRMATION(R.string.access_unlock_note_bug_fix_confirmation, false),
    BUG_REPORT_CONFIRMATION(R.string.access_unlock_note_bug_report_confirmation, false);

    fun isExpandable(): Boolean = isExpandable
}
