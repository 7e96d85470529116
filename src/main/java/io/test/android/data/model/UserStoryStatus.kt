/*
 * Maps a status string to a fixed set of display attributes: icon, icon and sidebar colors, info
 * header, dialog title and message strings, action label and button state. A value of 0 in a
 * resource slot means that entry has no such text. findStatus resolves a string to an entry and
 * falls back to a caller-supplied flag when no usable match exists.
 */
package io.test.android.data.model

import io.test.android.R

enum class UserStoryStatus(
    private val status: String,
    val storyIcon: Int,
    val iconColor: Int,
    val sidebarColor: Int,
    val infoHeader: Int,
    val infoDialogTitle: Int,
    val infoMessage: Int,
    val actionText: Int,
    val buttonStatus: UserStoryButtonState
) {
    /**
     * NOT_ALLOWED and NOT_READY have empty status strings. findStatus rejects an empty type before
     * using a match, so these two are reachable only through their flags.
     */
    NOT_ALLOWED("", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, 0, 0, 0, 0, UserStoryButtonState.NONE),
    NOT_READY("", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, 0, 0, 0, 0, UserStoryButtonState.NONE),
    /**
     * Only LOCKED, RESERVED and LIMITED carry info header and dialog texts. LOCKED has no action
     * label and no button.
     */
    LOCKED("locked", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, R.string.user_story_locked_info_header, R.string.user_story_locked_dialog_title, R.string.user_story_locked_dialog_message, 0, UserStoryButtonState.NONE),
    /**
     * RESERVED and LIMITED show the start label, but their button is INACTIVE.
     */
    RESERVED("reserved", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, R.string.user_story_reserved_info_header, R.string.user_story_reserved_dialog_title, R.string.user_story_reserved_dialog_message, R.string.action_start, UserStoryButtonState.INACTIVE),
    LIMITED("limited", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, R.string.user_story_limited_info_header, R.string.user_story_limited_dialog_title, R.string.user_story_limited_dialog_message, R.string.action_start, UserStoryButtonState.INACTIVE),
    FREE("free", R.drawable.ic_user_story_default, R.color.White, R.color.colorPrimaryBlue, 0, 0, 0, R.string.action_start, UserStoryButtonState.ACTIVE),
    PENDING("pending", R.drawable.ic_user_story_default, R.color.White, R.color.colorPrimaryBlue, 0, 0, 0, R.string.action_resume, UserStoryButtonState.ACTIVE),
    PASSED("passed", R.drawable.ic_user_story_accepted, R.color.White, R.color.Green, 0, 0, 0, R.string.action_view, UserStoryButtonState.ACTIVE),
    FAILED("failed", R.drawable.ic_user_story_rejected, R.color.White, R.color.Red, 0, 0, 0, R.string.action_view, UserStoryButtonState.ACTIVE),
    BLOCKED("blocked", R.drawable.ic_user_story_blocked, R.color.White, R.color.Red, 0, 0, 0, R.string.action_view, UserStoryButtonState.ACTIVE),
    /**
     * Matched by the string "cancelled", not by the enum name.
     */
    CANCELED("cancelled", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, 0, 0, 0, 0, UserStoryButtonState.NONE),
    EXPIRED("expired", R.drawable.ic_user_story_default, R.color.Gray_darker, R.color.Gray_lighter, 0, 0, 0, 0, UserStoryButtonState.NONE);

    companion object {
        const val FLAG_NONE = 0
        const val FLAG_NOT_READY = 1
        const val FLAG_NOT_ALLOWED = 2

        /**
         * Matching is exact and case-sensitive against status. For example, "passed" gives PASSED,
         * ("", FLAG_NOT_READY) gives NOT_READY, and "unknown" with FLAG_NONE gives null.
         */
        fun findStatus(type: String, statusFlag: Int = FLAG_NONE): UserStoryStatus? {
            val found = values().find { it.status == type }
            // Unknown or empty status falls back to the flag
            return if (type.isNotEmpty() && found != null) found
                else when (statusFlag) {
                    FLAG_NOT_READY -> NOT_READY
                    FLAG_NOT_ALLOWED -> NOT_ALLOWED
                    else -> null
                }
        }
    }
}
