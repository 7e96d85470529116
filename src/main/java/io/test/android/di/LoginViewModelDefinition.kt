/*
 * Koin factory for LoginViewModel that combines the login repository, the Firebase messaging
 * repository and the analytics manager resolved from the given scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.FirebaseMessagingRepository
import io.test.android.data.repository.LoginRepository
import io.test.android.login.LoginViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for LoginViewModel.
 */
internal object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel {
        // If LoginRepository is registered through LoginRepositoryDefinition, resolving it here
        // also resolves BaseApiService and UserPreferences.
        return LoginViewModel(
            scope.get<LoginRepository>(),
            scope.get<FirebaseMessagingRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
