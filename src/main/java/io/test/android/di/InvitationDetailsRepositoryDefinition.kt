/*
 * Koin definition that builds an InvitationDetailsRepository from a BaseApiService and
 * UserPreferences, both resolved from the calling scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.InvitationDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InvitationDetailsRepositoryDefinition : (Scope, DefinitionParameters) -> InvitationDetailsRepository {
    /**
     * The expression body lets the return type be inferred from the constructor call, and a
     * missing dependency makes Koin throw.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters) = InvitationDetailsRepository(
        scope.get<BaseApiService>(),
        scope.get<UserPreferences>()
    )
}
