/*
 * Turns the job filter API response into SingleJobsFilterData, with invitation types as task-type
 * filters and order entries as sort options.
 */
package io.test.android.data

import io.test.android.api.response.SingleJobsFiltersResponse
import io.test.android.data.model.SingleJobsFilterData
import io.test.android.data.model.SingleJobsFilterSortByData
import io.test.android.data.model.SingleJobsFilterTaskTypeData

object Converter {
    fun singleJobsFilterByTypeConverter(singleJobsFiltersResponse: SingleJobsFiltersResponse?): SingleJobsFilterData {
        // If any link in the chain is null, the result is a null list, not an empty one. Null
        // entries become key and name "" and are kept, so the list size matches the response.
        val filterTaskType: List<SingleJobsFilterTaskTypeData>? =
            singleJobsFiltersResponse?.filter?.invitationTypes?.map { filterTaskType ->
                SingleJobsFilterTaskTypeData(
                    key = filterTaskType?.key ?: "",
                    name = filterTaskType?.name ?: ""
                )
            }

        val orderedBy: List<SingleJobsFilterSortByData>? =
            singleJobsFiltersResponse?.filter?.order?.map { order ->
               SingleJobsFilterSortByData(
                   key = order?.key ?: "",
                   name = order?.name ?: ""
               )
            }

        return SingleJobsFilterData(
            sortByData = orderedBy,
            filterTaskData = filterTaskType
            )

    }
}
