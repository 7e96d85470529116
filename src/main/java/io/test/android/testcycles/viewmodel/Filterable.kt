/*
 * Receives a Filter whenever one of its properties is reassigned.
 */
package io.test.android.testcycles.viewmodel

interface Filterable {
    fun filter(filter: Filter)
}
