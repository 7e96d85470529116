/*
 * Builds a TestInvitationsViewModel for Koin from the test-invitations repository and analytics
 * manager, both resolved from the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.TestInvitationsRepository
import io.test.android.login.ui.explore.testinvitations.TestInvitationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestInvitationsViewModelFactory :
    Function2<Scope, DefinitionParameters, TestInvitationsViewModel> {
  /**
   * Ignores definition parameters; both arguments are resolved by class.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): TestInvitationsViewModel
      = TestInvitationsViewModel(scope.get(TestInvitationsRepository::class),
    scope.get(AnalyticsManager::class))
}
