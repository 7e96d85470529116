/*
 * Koin factory that builds a LoginRepository over the API service and user preferences found in
 * the scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.LoginRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for LoginRepository.
 */
internal object LoginRepositoryDefinition : Function2<Scope, DefinitionParameters, LoginRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginRepository {
        // This uses the same dependency pair as DashboardRepository, resolved in the same order.
        return LoginRepository(
            scope.get<BaseApiService>(),
            scope.get<UserPreferences>()
        )
    }
}
