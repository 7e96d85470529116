/*
 * Koin definition that builds a KnownBugsRepository from the BaseApiService resolved in the
 * calling scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.KnownBugsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KnownBugsRepositoryDefinition : (Scope, DefinitionParameters) -> KnownBugsRepository {
    /**
     * Each call constructs a new repository, and resolution fails if no BaseApiService is
     * reachable from this scope.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): KnownBugsRepository {
        return KnownBugsRepository(scope.get<BaseApiService>())
    }
}
