/*
 * Logs a Similar_bugs_list_accessed analytics event with the test cycle id once, when it is
 * created, and only for the SIMILAR_BUGS location; a null location logs nothing.
 */
package io.test.android.common

import io.test.android.analytics.AnalyticsManager
import io.test.android.base.BaseViewModel

class BugsListViewModel(
    testCycleId: String,
    sourceLocation: BugsListBottomSheet.SourceLocation?,
    analyticsManager: AnalyticsManager
) : BaseViewModel() {

    init {
        if (sourceLocation == BugsListBottomSheet.SourceLocation.SIMILAR_BUGS) {
            analyticsManager.trackEvent(
                "Similar_bugs_list_accessed",
                mapOf("test_id" to testCycleId)
            )
        }
    }
}
