package io.test.android.login.ui.dashboard

/**
 * Click callback for comment rows; both ids and the status are passed as strings.
 */
interface CommentItemListener {

    /**
     * Called when user click on comment list item
     *
     * @param bugId bug id
     * @param testCycleId test cycle id
     */
    fun onCommentClick(bugId: String, testCycleId: String, commentStatus: String)

}
