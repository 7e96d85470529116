/*
 * Loads one user story execution's details into observable state and sends analytics events for
 * tab taps and bug linking. fetchUserStoryDetails runs in viewModelScope and sets the loading flag
 * around the repository call. It publishes a successful payload through _userStoryDetails. It
 * passes a failure to handleError together with a retry lambda. The tracking methods do not depend
 * on the fetch, and each sends nothing when a required id is blank.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.ActiveTaskViewModel
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.data.model.ErrorType
import io.test.android.data.model.UserStoryDetailsData
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.UserStoryTestingDetailsRepository

import kotlinx.coroutines.launch

class UserStoryTestingDetailsViewModel(
    private val repository: UserStoryTestingDetailsRepository,
    activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager
) : ActiveTaskViewModel(activeTaskRepository) {

    private val _userStoryDetails = MutableLiveData<UserStoryDetailsData>()
    /**
     * Declared var, so this exposed reference can be reassigned; it starts pointing at the mutable
     * backing field above.
     */
    var userStoryDetails: LiveData<UserStoryDetailsData> = _userStoryDetails

    fun fetchUserStoryDetails(userStoryExecutionId: String) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.getUserStoryDetails(userStoryExecutionId)

            if (response is ApiResponse.Success) {
                // A null response value is still published, as details wrapping a null
                // userStoryResponse.
                _userStoryDetails.value = UserStoryDetailsData(response.value?.userStoryResponse)
            } else if (response is ApiResponse.Failure) {
                // The retry lambda calls this method again with the same id, so a retry repeats
                // the whole loading cycle.
                handleError(
                    ErrorType.NetworkError(
                        response.error.code, response.error.message
                    ) { fetchUserStoryDetails(userStoryExecutionId) }
                )
            }
            // Loading is cleared after either branch, and also for any other response type, which
            // posts nothing.
            loading.value = false
        }
    }

    fun trackFeatureIconTap(testCycleId: String, userStoryId: String) {
        // Only the user story id is checked, so an event can still carry a blank test_id.
        if (userStoryId.isNotBlank()) {
            analyticsManager.trackEvent(
                "feature_tab_accessed",
                mapOf(
                    "test_id" to testCycleId,
                    "user_story_id" to userStoryId
                )
            )
        }
    }

    fun trackExtendSessionIconTap(testCycleId: String, userStoryId: String) {
        if (userStoryId.isNotBlank()) {
            analyticsManager.trackEvent(
                "extend_test_session_tab_accessed",
                mapOf(
                    "test_id" to testCycleId,
                    "user_story_id" to userStoryId
                )
            )
        }
    }

    fun trackBugLinked(
        bugId: String,
        testCycleId: String,
        userStoryId: String
    ) {
        // Both the bug id and the user story id must be non-blank for the event to be sent.
        if (bugId.isNotBlank() && userStoryId.isNotBlank()) {
            analyticsManager.trackEvent(
                "linked_bug_submitted",
                mapOf(
                    "bug_id" to bugId,
                    "test_id" to testCycleId,
                    "user_story_id" to userStoryId
                )
            )
        }
    }
}
