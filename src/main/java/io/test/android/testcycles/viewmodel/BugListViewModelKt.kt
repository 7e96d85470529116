/*
 * Holds the page size sent with every bug-list request.
 */
@file:JvmName("BugListViewModelKt")

package io.test.android.testcycles.viewmodel

const val perPage = 25
