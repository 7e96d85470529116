/*
 * Maps a comment's status string to a display name and a drawable icon.
 */
package io.test.android.data.model

import io.test.android.R

enum class CommentType(val status: String, val displayName: String, val icon: Int) {
    TEAM_LEADER_REQUEST("manager_question", "test IO request", R.drawable.ic_comment_question),
    CUSTOMER_REQUEST("question", "Customer request", R.drawable.ic_comment_question),
    BUG_COMMENT("", "Bug comment", R.drawable.ic_comment);

    companion object {
        /**
         * Returns the first constant whose status equals type, and falls back to BUG_COMMENT for
         * any unmatched string.
         */
        fun findCommentType(type: String) = values().firstOrNull { it.status == type } ?: BUG_COMMENT
    }
}
