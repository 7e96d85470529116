/*
 * Builds a UserStoryExecutionViewModel for Koin from three dependencies resolved from the scope,
 * with no caller-supplied values.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.FileUploadRepository
import io.test.android.data.repository.UserStoryExecutionRepository
import io.test.android.testcycles.viewmodel.UserStoryExecutionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserStoryExecutionViewModelFactory : Function2<Scope, DefinitionParameters, UserStoryExecutionViewModel> {
  /**
   * No definition parameter is read; the two repositories and the analytics manager are resolved
   * by class in constructor order.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): UserStoryExecutionViewModel = UserStoryExecutionViewModel(
      scope.get(UserStoryExecutionRepository::class),
      scope.get(FileUploadRepository::class),
      scope.get(AnalyticsManager::class))
}
