/*
 * Koin factory that creates a DashboardRepository, resolving the API service and user preferences
 * from the scope it is called with.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.DashboardRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for DashboardRepository.
 */
internal object DashboardRepositoryDefinition : Function2<Scope, DefinitionParameters, DashboardRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardRepository {
        // Arguments are positional, so the get calls must stay in the constructor's parameter
        // order.
        return DashboardRepository(
            scope.get<BaseApiService>(),
            scope.get<UserPreferences>()
        )
    }
}
