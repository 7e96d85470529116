/*
 * Koin definition function producing a LandingRepository.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.data.repository.LandingRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LandingRepositoryFactory : (Scope, DefinitionParameters) -> LandingRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): LandingRepository {
        // Built from the UserPreferences resolved in the scope; parameters are ignored.
        return LandingRepository(scope.get<UserPreferences>())
    }
}
