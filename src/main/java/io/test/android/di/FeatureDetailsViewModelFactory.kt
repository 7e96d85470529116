/*
 * Creates a FeatureDetailsViewModel from three scope-resolved dependencies: its repository, the
 * ActiveTaskRepository and the AnalyticsManager. No caller parameters are read.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.FeatureDetailsRepository
import io.test.android.testcycles.feature.FeatureDetailsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeatureDetailsViewModelFactory : (Scope, DefinitionParameters) -> FeatureDetailsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): FeatureDetailsViewModel {
        // ActiveTaskRepository is also resolved by UserStoryTestingDetailsViewModelFactory, so
        // both view models receive whatever instance the scope provides.
        return FeatureDetailsViewModel(
            scope.get<FeatureDetailsRepository>(),
            scope.get<ActiveTaskRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
