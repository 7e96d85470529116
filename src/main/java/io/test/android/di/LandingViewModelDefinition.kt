/*
 * Koin factory that creates a LandingViewModel from a LandingRepository and the AnalyticsManager
 * resolved in the calling scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.LandingRepository
import io.test.android.login.LandingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for LandingViewModel.
 */
internal object LandingViewModelDefinition : Function2<Scope, DefinitionParameters, LandingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LandingViewModel {
        // The view model receives whatever instances the scope returns; whether they are shared
        // depends on how those types are registered.
        return LandingViewModel(
            scope.get<LandingRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
