/*
 * Koin definition that builds a BugReportRepository from the BaseApiService resolved in the
 * calling scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.BugReportRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugReportRepositoryDefinition : (Scope, DefinitionParameters) -> BugReportRepository {
    /**
     * Each call constructs a new repository, and resolution fails if no BaseApiService is
     * reachable from this scope.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): BugReportRepository {
        return BugReportRepository(scope.get<BaseApiService>())
    }
}
