/*
 * Builds a ScanQRCodeRepository for Koin from two scope-resolved dependencies.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.ScanQRCodeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanQRCodeRepositoryFactory : Function2<Scope, DefinitionParameters, ScanQRCodeRepository> {
  /**
   * Ignores definition parameters; user preferences go first and the API service second, as the
   * constructor's positional arguments require.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): ScanQRCodeRepository
      = ScanQRCodeRepository(scope.get(UserPreferences::class),
    scope.get(BaseApiService::class))
}
