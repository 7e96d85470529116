/*
 * Loads the user's active task. For accepted test invitations only, it makes a second call for the
 * invitation details and attaches the test cycle. Both calls run inside one invokeNetworkRequest,
 * so a failure in either yields the same ApiResponse.
 */
package io.test.android.data.repository

import io.test.android.api.invokeNetworkRequest
import io.test.android.api.ApiResponse
import io.test.android.api.service.BaseApiService
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.ActiveTaskType

class ActiveTaskRepository(private val apiService: BaseApiService) {

    suspend fun getActiveTask(): ApiResponse<ActiveTaskData> {
        return invokeNetworkRequest {
            val activeTask = apiService.getActiveTask().activeTask
            ActiveTaskData(activeTask).apply {
                // taskType and taskId are read from the newly built ActiveTaskData. Other task
                // types leave testCycleData untouched here.
                if (taskType == ActiveTaskType.ACCEPTED_TEST_INVITATION) {
                    val invitation = apiService.getInvitationDetails(taskId)
                    testCycleData = invitation.invitation.testCycle
                }
            }
        }
    }
}
