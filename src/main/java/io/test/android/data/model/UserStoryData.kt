/*
 * Story summary whose secondary constructor maps a UserStoryResponse into id, title and status.
 */
package io.test.android.data.model

import io.test.android.api.response.UserStoryResponse

data class UserStoryData(
        val versionId: String,
        val title: String,
        val status: UserStoryStatus?
) {
    /**
     * Status prefers execution status, then story status, then empty; findStatus gets 1 if testing
     * is allowed, else 2.
     */
    constructor(story: UserStoryResponse, userStoryTestingAllowed: Boolean = true) : this(
            story.id,
            story.title ?: "",
            UserStoryStatus.findStatus(story.execution?.status ?: story.status ?: "", if (userStoryTestingAllowed) 1 else 2)
    )
}
