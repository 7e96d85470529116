/*
 * Builds a BugReproductionViewModel for Koin from one caller-supplied String plus three
 * dependencies resolved from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.BugReproductionRepository
import io.test.android.data.repository.FileUploadRepository
import io.test.android.reproductions.BugReproductionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugReproductionViewModelFactory : Function2<Scope, DefinitionParameters, BugReproductionViewModel> {
  /**
   * Reads the first definition parameter as the String, so callers must pass one; the other three
   * arguments are resolved by class.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BugReproductionViewModel
    = BugReproductionViewModel(
      parameters.component1<String>(),
      scope.get(BugReproductionRepository::class),
      scope.get(FileUploadRepository::class),
      scope.get(AnalyticsManager::class))
}
