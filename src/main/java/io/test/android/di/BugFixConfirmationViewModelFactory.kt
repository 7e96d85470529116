/*
 * Builds a BugFixConfirmationViewModel for Koin from one caller-supplied String plus four
 * dependencies resolved from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.confirmations.BugFixConfirmationViewModel
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.BugFixConfirmationRepository
import io.test.android.data.repository.FileUploadRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugFixConfirmationViewModelFactory :
    Function2<Scope, DefinitionParameters, BugFixConfirmationViewModel> {
  /**
   * The first definition parameter is read as a String, so callers must pass one; each scope.get
   * resolves by class and needs a definition reachable from this scope.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters):
    BugFixConfirmationViewModel = BugFixConfirmationViewModel(
        parameters.component1<String>(),
        scope.get(BugFixConfirmationRepository::class),
        scope.get(FileUploadRepository::class),
        scope.get(ActiveTaskRepository::class),
        scope.get(AnalyticsManager::class))
}
