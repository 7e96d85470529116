/*
 * Koin definition that builds a BugListRepository from the BaseApiService resolved in the calling
 * scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.BugListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugListRepositoryDefinition : (Scope, DefinitionParameters) -> BugListRepository {
    /**
     * Each call constructs a new repository, and resolution fails if no BaseApiService is
     * reachable from this scope.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): BugListRepository {
        return BugListRepository(scope.get<BaseApiService>())
    }
}
