/*
 * Creates a CompletedUserStoryViewModel whose only dependency is the AnalyticsManager resolved
 * from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.testcycles.feature.userstory.CompletedUserStoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompletedUserStoryViewModelFactory : (Scope, DefinitionParameters) -> CompletedUserStoryViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CompletedUserStoryViewModel {
        // Definition parameters are not read, so any passed values have no effect.
        return CompletedUserStoryViewModel(
            scope.get<AnalyticsManager>()
        )
    }
}
