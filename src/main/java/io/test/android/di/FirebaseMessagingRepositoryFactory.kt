/*
 * Builds a FirebaseMessagingRepository for Koin from three dependencies held in the scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.FirebaseMessagingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseMessagingRepositoryFactory : Function2<Scope, DefinitionParameters, FirebaseMessagingRepository> {
  /**
   * Definition parameters are ignored; each dependency is resolved by class, so all three need
   * definitions reachable from this scope.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): FirebaseMessagingRepository
      = FirebaseMessagingRepository(scope.get(BaseApiService::class),
      scope.get(UserPreferences::class), scope.get(AnalyticsManager::class))
}
