/*
 * Holds list filter criteria, with the order defaulting to "desc". Every assignment to any
 * property, even of an equal value, calls filterable.filter with this Filter.
 */
package io.test.android.testcycles.viewmodel

import io.test.android.data.model.Option
import kotlin.properties.Delegates

class Filter(filterable: Filterable) {
    var order: String by Delegates.observable(Order.NEWEST.value) { _, _, _ ->
        filterable.filter(this)
    }

    var query: String? by Delegates.observable<String?>(null) { _, _, _ ->
        filterable.filter(this)
    }

    var submitter: String by Delegates.observable("all") { _, _, _ ->
        filterable.filter(this)
    }
    /**
     * Changing a set in place triggers no filtering; only assigning a new set does.
     */
    var severities: LinkedHashSet<Option> by Delegates.observable(linkedSetOf()) { _, _, _ ->
        filterable.filter(this)
    }
    var features: LinkedHashSet<Option> by Delegates.observable(linkedSetOf()) { _, _, _ ->
        filterable.filter(this)
    }
}
