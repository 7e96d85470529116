/*
 * Builds a ReferralsRepository for Koin around the API service resolved from the scope.
 */
package io.test.android.di

import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.ReferralsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReferralsRepositoryFactory : Function2<Scope, DefinitionParameters, ReferralsRepository> {
  /**
   * Ignores definition parameters; BaseApiService must be resolvable from this scope.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): ReferralsRepository
      = ReferralsRepository(scope.get(BaseApiService::class))
}
