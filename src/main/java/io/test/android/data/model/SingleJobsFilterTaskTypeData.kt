/*
 * One task-type filter option, pairing a key with a name.
 */
package io.test.android.data.model

data class SingleJobsFilterTaskTypeData(
    val key : String,
    val name : String
)
