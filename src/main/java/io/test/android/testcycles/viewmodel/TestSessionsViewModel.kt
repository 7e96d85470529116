/*
 * Fetches the test sessions for a list of test cycle ids and publishes them through testSessions.
 * The inherited loading flag is raised before the request and lowered after either outcome.
 * Failures go to handleError with a retry lambda.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.test.android.api.ApiResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.model.TestSession
import io.test.android.data.repository.TestSessionsRepository

import kotlinx.coroutines.launch

class TestSessionsViewModel(private val repository: TestSessionsRepository) : BaseViewModel() {

    private val _testSessions = MutableLiveData<List<TestSession>>()
    var testSessions: LiveData<List<TestSession>> = _testSessions

    fun getTestSessions(testCycleIds: List<String>) {
        viewModelScope.launch {
            // Set inside the coroutine, so a retry raises the flag again for its own request.
            loading.value = true
            when (val response = repository.getTestSessions(testCycleIds)) {
                is ApiResponse.Success -> _testSessions.value = response.value.testSessions
                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(
                        response.error.code,
                        response.error.message
                    ) {
                        // Retries with the same id list that the failed call used.
                        getTestSessions(testCycleIds)
                    }
                )
            }
            // Reached after both the success and failure branches, so the loading indicator clears
            // either way.
            loading.value = false
        }
    }
}
