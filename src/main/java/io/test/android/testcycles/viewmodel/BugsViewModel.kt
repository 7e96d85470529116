/*
 * Loads the bugs for a test cycle's features from the repository on the view model's coroutine
 * scope and publishes them in userStoryBugs. A failed request is passed to
 * BaseViewModel.handleError as a network error whose retry action calls this same method again
 * with the same arguments.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.BugData
import io.test.android.data.model.BugReport
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.BugListRepository
import kotlinx.coroutines.launch

class BugsViewModel(private val bugsListRepository: BugListRepository) : BaseViewModel() {


    private val _userStoryBugs: MutableLiveData<List<BugData>> = MutableLiveData()
    val userStoryBugs: MutableLiveData<List<BugData>> get() = _userStoryBugs

    fun getUserStoryBugs(
        testFeatureIds: List<String>,
        testCycleId: String,
        query: String? = null
    ) {
        viewModelScope.launch {
            when (val response = bugsListRepository.getUserStoryBugs(testCycleId,testFeatureIds,query = query)) {
                is ApiResponse.Success -> {
                    // A null payload sets the LiveData to null rather than an empty list;
                    // otherwise each item is wrapped first in a BugReport, then in a BugData.
                    _userStoryBugs.value = response.value?.map { BugData(BugReport(it)) }
                }

                is ApiResponse.Failure -> {
                    // Retry reloads with the same query
                    handleError(ErrorType.NetworkError(response.error.code, response.error.message) {
                        getUserStoryBugs(testFeatureIds,testCycleId,query)
                    })
                }
            }
        }
    }
}
