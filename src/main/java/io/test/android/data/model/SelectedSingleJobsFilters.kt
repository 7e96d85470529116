/*
 * Holds the selected sort option and task-type filters for the single-jobs list.
 */
package io.test.android.data.model

data class SelectedSingleJobsFilters(
    var singleJobsFilterSortByData: SingleJobsFilterSortByData?,
    val singleJobsFilterTaskTypeData: MutableList<SingleJobsFilterTaskTypeData>,
) {
    /**
     * A null sort option counts as non-default, since its key is then null.
     */
    val defaultState: Boolean
        get() {
            return singleJobsFilterTaskTypeData.isEmpty() && singleJobsFilterSortByData?.key == SORT_BY_DATE_DEFAULT_VALUE
        }

    companion object {
        const val SORT_BY_DATE_DEFAULT_VALUE = "asc"
    }

}
