/*
 * Builds a MeViewModel for Koin from MeRepository and the analytics manager, both taken from the
 * scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.MeRepository
import io.test.android.login.ui.me.MeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MeViewModelFactory : Function2<Scope, DefinitionParameters, MeViewModel> {
  /**
   * Definition parameters are ignored; arguments follow constructor order.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): MeViewModel
      = MeViewModel(scope.get(MeRepository::class),
      scope.get(AnalyticsManager::class))
}
