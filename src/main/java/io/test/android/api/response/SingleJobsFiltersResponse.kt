/*
 * Models a filter response: one filter object holding invitation types and sort orders, each entry
 * a key and name pair.
 */
package io.test.android.api.response

import com.squareup.moshi.Json

data class SingleJobsFiltersResponse(
        @Json(name = "filter") val filter: Filter? = null
) {

    /**
     * Every level here is nullable with null defaults, so callers must handle an absent filter or
     * list.
     */
    data class Filter(
            @Json(name = "invitation_types") val invitationTypes: List<InvitationType>? = null,
            @Json(name = "order") val order: List<Order>? = null
    ) {

        data class InvitationType(
                @Json(name = "key") val key: String? = null,
                @Json(name = "name") val name: String? = null
        )

        data class Order(
                @Json(name = "key") val key: String? = null,
                @Json(name = "name") val name: String? = null
        )
    }
}
