/*
 * Builds a LearnViewModel for Koin whose only dependency is the analytics manager.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.login.ui.learn.LearnViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LearnViewModelFactory : Function2<Scope, DefinitionParameters, LearnViewModel> {
  /**
   * Ignores definition parameters and resolves the analytics manager by class.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): LearnViewModel
      = LearnViewModel(scope.get(AnalyticsManager::class))
}
