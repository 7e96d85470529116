/*
 * Loads the known bugs of one test cycle from the repository into observable LiveData and logs
 * analytics events. Construction starts a load at once and logs a list-access event. Failures go
 * to the base class's error handling with a retry callback.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.response.SimilarBugsResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.BugReport
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.KnownBugsRepository
import kotlinx.coroutines.launch

class KnownBugsViewModel(
    private val testCycleId: String,
    private val repository: KnownBugsRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {
    private val _knownBugs: MutableLiveData<List<BugReport>> = MutableLiveData()
    var knownBugs: LiveData<List<BugReport>> = _knownBugs

    init {
        getTestCycleKnowBugs()
        analyticsManager.trackEvent("Known_bugs_list_accessed", mapOf("test_id" to testCycleId))
    }

    fun getTestCycleKnowBugs() {
        viewModelScope.launch {
            // The loading flag is set before the request and cleared after both the success and
            // the failure branch.
            loading.value = true
            val result = repository.getTestCycleKnowBugs(testCycleId)

            if (result is ApiResponse.Success) {
                // The success payload is cast to SimilarBugsResponse, and only its bugs list is
                // published.
                _knownBugs.value = (result.value as SimilarBugsResponse).bugs
            } else if (result is ApiResponse.Failure) {
                // The retry lambda reruns this whole load.
                handleError(ErrorType.NetworkError(result.error.code, result.error.message) { getTestCycleKnowBugs() })
            }
            loading.value = false
        }
    }

    fun trackKnownBugItemViewed(bugId: String) {
        analyticsManager.trackEvent("Known_bug_viewed", mapOf("test_id" to testCycleId, "bug_id" to bugId))
    }
}
