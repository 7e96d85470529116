/*
 * Builds a DashboardViewModel for Koin purely from scope-resolved dependencies, taking no caller
 * parameters.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.DashboardRepository
import io.test.android.login.ui.dashboard.DashboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DashboardViewModelFactory : Function2<Scope, DefinitionParameters, DashboardViewModel> {
  /**
   * The parameters argument is never read; all three constructor arguments are resolved by class
   * from the scope.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): DashboardViewModel
      = DashboardViewModel(scope.get(DashboardRepository::class),
      scope.get(ActiveTaskRepository::class), scope.get(AnalyticsManager::class))
}
