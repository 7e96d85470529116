/*
 * Holds the sort and task-type options for filtering jobs; either list may be null.
 */
package io.test.android.data.model

data class SingleJobsFilterData(
    val sortByData : List<SingleJobsFilterSortByData>?,
    val filterTaskData : List<SingleJobsFilterTaskTypeData>?
)
