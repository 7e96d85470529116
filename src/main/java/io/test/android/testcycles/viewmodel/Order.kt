/*
 * Sort directions mapped to string values; NEWEST means descending.
 */
package io.test.android.testcycles.viewmodel

enum class Order(val value: String) {
    NEWEST("desc"),
    OLDEST("asc");
}
