package io.test.android.data.model

/**
 * Model class pairing a step's text with its index.
 */
data class StepsSubItem(
    var value: String = "",
    var index: Int = -1
)
