/*
 * Creates a BugReportViewModel by resolving its BugReportRepository and AnalyticsManager from the
 * given scope; no caller parameters are read.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.BugReportRepository
import io.test.android.testcycles.viewmodel.BugReportViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugReportViewModelFactory : (Scope, DefinitionParameters) -> BugReportViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): BugReportViewModel {
        // Both dependencies are looked up in the same scope argument, so they come from whatever
        // scope Koin invokes this function with.
        return BugReportViewModel(
            scope.get<BugReportRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
