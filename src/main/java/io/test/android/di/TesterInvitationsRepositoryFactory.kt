/*
 * Koin definition function that builds a TesterInvitationsRepository from the BaseApiService in
 * the given scope and ignores the definition parameters.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.TesterInvitationsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TesterInvitationsRepositoryFactory : Function2<Scope, DefinitionParameters, TesterInvitationsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TesterInvitationsRepository {
        // Koin throws here if the scope has no BaseApiService definition.
        val service = scope.get<BaseApiService>()
        return TesterInvitationsRepository(service)
    }
}
