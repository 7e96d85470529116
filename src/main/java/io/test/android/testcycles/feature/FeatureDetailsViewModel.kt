/*
 * Loads one feature's details, confirms that the tester has read the feature, and starts user
 * stories, publishing each result through read-only LiveData backed by private mutable holders.
 * Each public action launches in viewModelScope and calls the repository. A Success result updates
 * state, and some actions also log an analytics event. A Failure result goes to handleError with a
 * NetworkError whose lambda repeats the same call with the same arguments. confirmFeatureRead
 * reloads the details after it succeeds, so observers of featureDetails see the confirmed state.
 */
package io.test.android.testcycles.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.TestReadConfirmationData
import io.test.android.api.request.TesterReadConfirmation
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.model.FeatureDetailsData
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.FeatureDetailsRepository

import kotlinx.coroutines.launch

class FeatureDetailsViewModel(
    private val repository: FeatureDetailsRepository,
    private val activeTaskRepository: ActiveTaskRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    private val _featureDetails = MutableLiveData<FeatureDetailsData>()
    val featureDetails: LiveData<FeatureDetailsData> = _featureDetails

    private val _userStoryStartedData = MutableLiveData<String>()
    var userStoryStartedData: LiveData<String> = _userStoryStartedData

    private val _storyActionLoading = MutableLiveData<Boolean>()
    var storyActionLoading: LiveData<Boolean> = _storyActionLoading

    private val _featureReadLoading = MutableLiveData<Boolean>()
    var featureReadLoading: LiveData<Boolean> = _featureReadLoading

    fun getFeatureDetails(featureId: String) {
        viewModelScope.launch {
            loading.value = true

            // Details come first, and the active task is requested only after they succeed.
            when (val response = repository.getFeatureDetails(featureId)) {
                is ApiResponse.Success -> {
                    val activeTaskResponse = activeTaskRepository.getActiveTask()
                    // If the active-task request fails, the failure is ignored rather than
                    // reported, and activeTask is null.
                    val activeTask = (activeTaskResponse as? ApiResponse.Success)?.value
                    // The details are paired with the active task's cycle id, which is null when
                    // there is no active task or its request failed.
                    _featureDetails.value = FeatureDetailsData(response.value, activeTask?.testCycleId)
                }
                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(response.error.code, response.error.message) {
                        // A retry repeats the whole load, including the active-task request.
                        getFeatureDetails(featureId)
                    }
                )
            }
            // This is reached after either branch, so the shared loading flag is cleared on
            // success and on failure.
            loading.value = false
        }
    }

    fun confirmFeatureRead(testCycleId: String, featureId: String) {
        viewModelScope.launch {
            // featureReadLoading is specific to this action, while loading is the shared flag that
            // getFeatureDetails also sets and clears.
            _featureReadLoading.value = true
            loading.value = true
            val data = TestReadConfirmationData(
                TesterReadConfirmation(testFeatureId = featureId)
            )

            when (val response = repository.confirmFeatureRead(testCycleId, data)) {
                is ApiResponse.Success -> {
                    analyticsManager.trackEvent(
                        "Feature_description_confirmed",
                        mapOf(
                            "test_id" to testCycleId,
                            "test_feature_id" to featureId
                        )
                    )
                    // This starts a new coroutine of its own rather than running inline, so this
                    // coroutine goes on to clear its flags without waiting for the reload.
                    getFeatureDetails(featureId)
                }
                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(response.error.code, response.error.message) {
                        confirmFeatureRead(testCycleId, featureId)
                    }
                )
            }
            loading.value = false
            _featureReadLoading.value = false
        }
    }

    fun startUserStoryExecution(testCycleId: String, storyId: String) {
        viewModelScope.launch {
            _storyActionLoading.value = true

            when (val response = repository.startUserStory(storyId)) {
                is ApiResponse.Success -> {
                    // A missing id becomes an empty string. Observers still receive it, but the
                    // tracking call below skips blank ids.
                    val userStoryId = response.value.userStoryId ?: ""
                    _userStoryStartedData.value = userStoryId
                    trackUserStoryExecutionStart(testCycleId, userStoryId)
                }

                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(response.error.code, response.error.message) {
                        startUserStoryExecution(testCycleId, storyId)
                    }
                )
            }

            // Only the story-specific flag is used here, and the shared loading flag is not
            // touched.
            _storyActionLoading.value = false
        }
    }

    fun trackFeatureDetailsPageView(testCycleId: String, featureId: String) {
        // A blank featureId logs nothing, and testCycleId is not checked.
        if (featureId.isNotBlank()) {
            analyticsManager.trackEvent(
                "feature_accessed",
                mapOf(
                    "test_id" to testCycleId,
                    "feature_id" to featureId
                )
            )
        }
    }

    private fun trackUserStoryExecutionStart(
        testCycleId: String,
        userStoryId: String
    ) {
        if (userStoryId.isNotBlank()) {
            val params = mapOf(
                "test_id" to testCycleId,
                "user_story_id" to userStoryId
            )
            analyticsManager.trackEvent("user_story_started", params)
        }
    }
}
