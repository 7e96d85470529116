/*
 * One sort option whose key defaults to "asc"; isSelected is a var, so selection can be toggled in
 * place.
 */
package io.test.android.data.model

data class SingleJobsFilterSortByData(
    val key : String = "asc",
    val name : String,
    var isSelected : Boolean = false
)
