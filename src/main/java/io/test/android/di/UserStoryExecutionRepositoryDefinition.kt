/*
 * Koin factory that creates a UserStoryExecutionRepository over the scope's BaseApiService.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.UserStoryExecutionRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for UserStoryExecutionRepository.
 */
internal object UserStoryExecutionRepositoryDefinition : Function2<Scope, DefinitionParameters, UserStoryExecutionRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserStoryExecutionRepository {
        // Like FileUploadRepository and MeRepository, this depends only on BaseApiService, so a
        // missing API service definition breaks all three.
        return UserStoryExecutionRepository(scope.get<BaseApiService>())
    }
}
