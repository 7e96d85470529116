/*
 * Koin definition that builds a TestInvitationsRepository from the BaseApiService resolved in the
 * calling scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.TestInvitationsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestInvitationsRepositoryDefinition :
	(Scope, DefinitionParameters) -> TestInvitationsRepository {
	/**
	 * Each call constructs a new repository, and Koin throws if no BaseApiService definition is
	 * reachable from this scope.
	 */
	override operator fun invoke(scope: Scope, it: DefinitionParameters): TestInvitationsRepository {
		return TestInvitationsRepository(scope.get<BaseApiService>())
	}
}
