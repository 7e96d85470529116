/*
 * Creates a BugsListViewModel from two caller-supplied parameters plus the AnalyticsManager
 * resolved from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.common.BugsListBottomSheet
import io.test.android.common.BugsListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugsListViewModelFactory : (Scope, DefinitionParameters) -> BugsListViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): BugsListViewModel {
        // Positional parameters: the test cycle id String first, then a
        // BugsListBottomSheet.SourceLocation. Requesting without both values fails here.
        val (testCycleId: String, source: BugsListBottomSheet.SourceLocation) = params
        return BugsListViewModel(
            testCycleId,
            source,
            scope.get<AnalyticsManager>()
        )
    }
}
