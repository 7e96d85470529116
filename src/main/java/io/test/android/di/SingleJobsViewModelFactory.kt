/*
 * Builds a SingleJobsViewModel for Koin from the single-jobs repository and analytics manager,
 * both resolved from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.SingleJobsRepository
import io.test.android.login.ui.explore.singlejobs.SingleJobsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleJobsViewModelFactory : Function2<Scope, DefinitionParameters, SingleJobsViewModel> {
  /**
   * Definition parameters are ignored, so the view model takes no per-request input.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): SingleJobsViewModel
      = SingleJobsViewModel(scope.get(SingleJobsRepository::class), scope.get(AnalyticsManager::class))
}
