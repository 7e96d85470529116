/*
 * The four bottom-navigation tabs whose views LandingViewModel reports to analytics.
 */
package io.test.android.login

enum class LandingDestination {
    EXPLORE, DASHBOARD, LEARN, ME
}
