/*
 * Three states for dashboard data: EMPTY, NOT_EMPTY or ERROR.
 */
package io.test.android.login.ui.dashboard

enum class DashboardDataState {
    EMPTY,
    NOT_EMPTY,
    ERROR
}
