/*
 * Loads a test cycle's bugs one page at a time through the repository and publishes the list, a
 * total count, filter options and a filtered flag as LiveData. The public getTestCycleBugs reads
 * the current Filter and turns its features and severities into key lists. It passes these, with
 * the page counter, to the internal overload, which runs the request in viewModelScope. The first
 * test cycle id seen is stored, so filter() can reload page one without being given an id.
 */
package io.test.android.testcycles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.api.response.BugListResponse
import io.test.android.api.response.FilterOptionsResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.Bug
import io.test.android.data.model.ErrorType
import io.test.android.data.model.FilterOptions
import io.test.android.data.repository.BugListRepository
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

class BugListViewModel(
    private val repository: BugListRepository
) : BaseViewModel(), Filterable {

    /**
     * Set only by the first getTestCycleBugs call. filter() cannot reload until it is set.
     */
    private var testCycleId: String? = null

    private val _bugs = MutableLiveData<List<Bug>>()
    var bugs: LiveData<List<Bug>> = _bugs

    private val _bugCount = MutableLiveData<Int>()
    var bugCount: LiveData<Int> = _bugCount

    private val _isFiltered = MutableLiveData<Boolean>()
    val isFiltered = _isFiltered

    private val _filterOptions = MutableLiveData<FilterOptions>()
    var filterOptions: LiveData<FilterOptions> = _filterOptions

    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh and advances only after a
     * successful response.
     */
    private val page = AtomicInteger(1)

    var filter = Filter(this)
        private set

    fun getTestCycleBugs(testCycleId: String, isRefresh: Boolean) {
        if (isRefresh) page.set(1)
        // Assigns only when no id is stored yet. A later call with another id loads that cycle but
        // leaves the stored id unchanged.
        this.testCycleId ?: {
            this.testCycleId = testCycleId
        }()

        getTestCycleBugs(
            testCycleId,
            filter.features.map { it.key },
            filter.severities.map { it.key },
            filter.submitter,
            filter.order,
            filter.query
        )
    }

    internal fun getTestCycleBugs(
        testCycleId: String, featureIds: List<String>?, severities: List<String>?,
        submitter: String?, order: String?, query: String?
    ) {
        viewModelScope.launch {
            // loading stays true for the whole request and is set back to false after either
            // branch.
            loading.value = true
            val response = repository.getTestCycleBugs(
                testCycleId, page.get(), perPage, featureIds, severities, submitter, order, query
            )
            when (response) {
                is ApiResponse.Success -> {
                    val body = response.value
                    val bugs = body.bugs ?: emptyList()
                    // A missing list becomes empty and a missing count becomes 0.
                    val count = body.bugCount?.count ?: 0

                    // Each response replaces the published list.
                    _bugs.value = bugs
                    // The reported total is never smaller than the number of bugs received
                    _bugCount.value = if (count < bugs.size) bugs.size else count

                    // After pages 1 and 2 load, the next call asks for page 3. A failure leaves
                    // the counter where it was.
                    page.incrementAndGet()
                }

                is ApiResponse.Failure -> handleError(
                    ErrorType.NetworkError(
                        response.error.code,
                        response.error.message
                    ) {
                        // The retry repeats the same arguments and reads page when it runs, so it
                        // asks again for the page that failed.
                        getTestCycleBugs(testCycleId, featureIds, severities, submitter, order, query)
                    }
                )
            }
            loading.value = false
        }
    }

    fun getFilterOptions(testCycleId: String) {
        viewModelScope.launch {
            val response = repository.getFilterOptions(testCycleId)
            // On failure, filterOptions keeps its last value.
            if (response is ApiResponse.Success) {
                _filterOptions.value = response.value.filterOptions
            }
        }
    }

    fun resetFilter() {
        // Keeps the search text and clears every other filter field. Nothing is reloaded here.
        val currentQuery = filter.query
        filter = Filter(this)
        filter.query = currentQuery
    }

    fun isSeverityChecked(value: String): Boolean {
        filter.severities.forEach {
            if (it.key == value) return true
        }
        return false
    }

    fun isFeatureChecked(value: String): Boolean {
        filter.features.forEach {
            if (it.key == value) return true
        }
        return false
    }

    /**
     * The argument is not read. The reload uses the view model's own filter, and isFiltered is set
     * even when no id is stored and nothing loads.
     */
    override fun filter(filter: Filter) {
        _isFiltered.value = true
        val testCycleId = testCycleId ?: return
        getTestCycleBugs(testCycleId, true)
    }
}
