/*
 * Holds Explore tab state for single jobs: the applied filters, the loaded job list and a
 * separately loaded set of filter options. Construction records an analytics event and starts an
 * unfiltered job load. Each network load sets the inherited loading flag, calls the repository,
 * publishes a success value and passes a failure to handleError with a retry lambda that repeats
 * the same request. Filters are set, cleared and cleared again in onCleared. The remaining methods
 * forward to the repository or to analytics.
 */
package io.test.android.login.ui.explore.singlejobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.request.SingleJobsFilter
import io.test.android.base.BaseViewModel
import io.test.android.data.Converter
import io.test.android.data.model.ErrorType
import io.test.android.data.model.SelectedSingleJobsFilters
import io.test.android.data.model.SingleJobsData
import io.test.android.data.model.SingleJobsFilterData
import io.test.android.data.repository.SingleJobsRepository
import kotlinx.coroutines.launch

class SingleJobsViewModel(
    private val repository: SingleJobsRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Null means that no filters are applied; removeFilters sets this state.
     */
    private val _selectedSingleJobsFilterData = MutableLiveData<SelectedSingleJobsFilters>()
    val selectedSingleJobsFilterData: LiveData<SelectedSingleJobsFilters> get() = _selectedSingleJobsFilterData

    private val _singleJobsData = MutableLiveData<SingleJobsData>()
    val singleJobsData: LiveData<SingleJobsData> get() = _singleJobsData

    init {
        // Track Explore tab accessed for available tasks
        analyticsManager.trackEvent("available_tasks_tab_accessed")
        // Jobs begin loading at construction, so observers of singleJobsData can get data without
        // calling getSingleJobs themselves.
        getSingleJobs()
    }

    fun setFilters(selectedSingleJobsFilters: SelectedSingleJobsFilters) {
        _selectedSingleJobsFilterData.value = selectedSingleJobsFilters
    }

    fun removeFilters() {
        _selectedSingleJobsFilterData.value = null
    }

    fun storeExploreAvailableJobsDismissed() {
        repository.storeExploreAvailableJobsDismissed()
    }

    fun isExploreAvailableJobsDismissed(): Boolean = repository.isExploreAvailableJobsDismissed()

    /**
     * A null filter requests the unfiltered list. The same filter is captured by the retry lambda
     * below, so a retry repeats the exact query.
     */
    fun getSingleJobs(filter: SingleJobsFilter? = null) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the LiveData values can be set
            // directly with value.
            loading.value = true
            val result = repository.getSingleJobs(filter)
            when (result) {
                is ApiResponse.Success -> {
                    _singleJobsData.value = result.value
                }
                is ApiResponse.Failure -> handleError(
                    errorType = ErrorType.NetworkError(
                        code = result.error.code,
                        message = result.error.message
                    ) { getSingleJobs(filter) }
                )
            }
            // The flag is cleared after both success and failure.
            loading.value = false
        }
    }

    /**
     * Each read of this property creates a new LiveData and starts a new request, so callers
     * should keep the returned instance; earlier instances get no later results.
     */
    val singleJobsFilters: LiveData<SingleJobsFilterData> get() {
        val data = MutableLiveData<SingleJobsFilterData>()
        // A local function is used so the retry lambda can call load again and fill the same data
        // instance.
        fun load() {
            viewModelScope.launch {
                loading.value = true
                when (val result = repository.getSingleJobsFilters()) {
                    is ApiResponse.Success -> {
                        // The raw response is converted before it is published.
                        data.value = Converter.singleJobsFilterByTypeConverter(result.value)
                    }
                    is ApiResponse.Failure -> handleError(
                        errorType = ErrorType.NetworkError(
                            code = result.error.code,
                            message = result.error.message
                        ) { load() }
                    )
                }
                loading.value = false
            }
        }
        load()
        return data
    }

    /**
     * Track task card tap
     */
    fun trackTaskCardTap(taskId: String, taskType: String) {
        analyticsManager.trackEvent(
            "available_task_card_tapped",
            mapOf(
                "task_id" to taskId,
                "task_type" to taskType
            )
        )
    }

    /**
     * Track filter tap
     */
    fun trackAvailableTasksFilterTap() {
        analyticsManager.trackEvent("available_task_filter_tapped")
    }

    /**
     * Track explore available tasks tap
     */
    fun trackExploreAvailableTasksTap() {
        analyticsManager.trackEvent("explore_tasks_accessed_web")
    }

    override fun onCleared() {
        super.onCleared()
        // The applied filters are cleared when the ViewModel is destroyed.
        removeFilters()
    }
}
