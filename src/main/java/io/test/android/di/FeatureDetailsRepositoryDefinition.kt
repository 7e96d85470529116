/*
 * Koin definition that builds a FeatureDetailsRepository from the BaseApiService resolved in the
 * calling scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.FeatureDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeatureDetailsRepositoryDefinition : (Scope, DefinitionParameters) -> FeatureDetailsRepository {
    /**
     * Each call constructs a new repository, and Koin throws if no BaseApiService definition is
     * reachable from this scope.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): FeatureDetailsRepository {
        return FeatureDetailsRepository(scope.get<BaseApiService>())
    }
}
