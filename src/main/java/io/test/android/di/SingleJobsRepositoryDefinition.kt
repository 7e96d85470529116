/*
 * Koin definition that builds a SingleJobsRepository from a BaseApiService and UserPreferences,
 * both resolved from the calling scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.SingleJobsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleJobsRepositoryDefinition :
	(Scope, DefinitionParameters) -> SingleJobsRepository {
	/**
	 * Arguments are resolved in constructor order, API service then preferences, and a missing
	 * definition for either makes Koin throw.
	 */
	override operator fun invoke(scope: Scope, it: DefinitionParameters): SingleJobsRepository {
		return SingleJobsRepository(scope.get<BaseApiService>(), scope.get<UserPreferences>())
	}
}
