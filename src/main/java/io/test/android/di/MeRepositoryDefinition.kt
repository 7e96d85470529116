/*
 * Koin factory that creates a MeRepository over the scope's BaseApiService.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.MeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for MeRepository.
 */
internal object MeRepositoryDefinition : Function2<Scope, DefinitionParameters, MeRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MeRepository {
        // Every invoke call constructs a new MeRepository; the container's registration decides
        // whether that instance is reused.
        return MeRepository(scope.get<BaseApiService>())
    }
}
