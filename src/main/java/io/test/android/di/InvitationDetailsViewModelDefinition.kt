/*
 * Koin factory for InvitationDetailsViewModel that takes the invitation-details repository, the
 * active-task repository and the analytics manager from the calling scope and passes them to the
 * constructor.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.InvitationDetailsRepository
import io.test.android.testcycles.viewmodel.InvitationDetailsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for InvitationDetailsViewModel.
 */
internal object InvitationDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, InvitationDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvitationDetailsViewModel {
        // Dependencies resolve left to right; if one lookup throws, the later ones are not
        // attempted and no view model is built.
        return InvitationDetailsViewModel(
            scope.get<InvitationDetailsRepository>(),
            scope.get<ActiveTaskRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
