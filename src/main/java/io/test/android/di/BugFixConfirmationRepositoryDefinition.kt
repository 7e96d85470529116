/*
 * Koin definition that builds a BugFixConfirmationRepository from a BaseApiService and
 * UserPreferences, both resolved from the calling scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.BugFixConfirmationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugFixConfirmationRepositoryDefinition :
	(Scope, DefinitionParameters) -> BugFixConfirmationRepository {
	/**
	 * Arguments are resolved in constructor order, API service first and preferences second, and a
	 * missing definition for either makes Koin throw.
	 */
	override operator fun invoke(scope: Scope, it: DefinitionParameters): BugFixConfirmationRepository {
		return BugFixConfirmationRepository(
			scope.get<BaseApiService>(),
			scope.get<UserPreferences>()
		)
	}
}
