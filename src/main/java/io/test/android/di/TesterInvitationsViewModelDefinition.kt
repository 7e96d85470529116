/*
 * Koin factory that creates a TesterInvitationsViewModel from the scope's
 * TesterInvitationsRepository.
 */
package io.test.android.di

import io.test.android.data.repository.TesterInvitationsRepository
import io.test.android.testcycles.viewmodel.TesterInvitationsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for TesterInvitationsViewModel.
 */
internal object TesterInvitationsViewModelDefinition : Function2<Scope, DefinitionParameters, TesterInvitationsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TesterInvitationsViewModel {
        // Unlike TestInvitationViewModelDefinition, which needs three dependencies, this one needs
        // only the tester invitations repository.
        return TesterInvitationsViewModel(scope.get<TesterInvitationsRepository>())
    }
}
