/*
 * Koin factory that wraps the scope's BaseApiService in a new FileUploadRepository each time it is
 * invoked.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.FileUploadRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for FileUploadRepository.
 */
internal object FileUploadRepositoryDefinition : Function2<Scope, DefinitionParameters, FileUploadRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileUploadRepository {
        // Koin throws here if BaseApiService cannot be resolved, and no repository is built.
        return FileUploadRepository(scope.get<BaseApiService>())
    }
}
