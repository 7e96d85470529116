/*
 * Koin factory for TestInvitationViewModel that resolves the test-invitations repository, the
 * active-task repository and the analytics manager, then constructs the view model with them in
 * that order.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.TestInvitationsRepository
import io.test.android.testcycles.viewmodel.TestInvitationViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for TestInvitationViewModel.
 */
internal object TestInvitationViewModelDefinition : Function2<Scope, DefinitionParameters, TestInvitationViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TestInvitationViewModel {
        // The ActiveTaskRepository and AnalyticsManager lookups are the same as in
        // InvitationDetailsViewModelDefinition.
        return TestInvitationViewModel(
            scope.get<TestInvitationsRepository>(),
            scope.get<ActiveTaskRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
