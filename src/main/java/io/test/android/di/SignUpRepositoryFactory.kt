/*
 * Builds a SignUpRepository for Koin around the API service resolved from the scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.SignUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpRepositoryFactory : Function2<Scope, DefinitionParameters, SignUpRepository> {
  /**
   * Ignores definition parameters; only BaseApiService must be resolvable here.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SignUpRepository
    = SignUpRepository(scope.get(BaseApiService::class))
}
