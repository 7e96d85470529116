/*
 * Koin factory that creates an InviteFriendsViewModel from the scope's ReferralsRepository and
 * AnalyticsManager.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ReferralsRepository
import io.test.android.login.ui.me.InviteFriendsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for InviteFriendsViewModel.
 */
internal object InviteFriendsViewModelDefinition : Function2<Scope, DefinitionParameters, InviteFriendsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteFriendsViewModel {
        // Each get is a scope lookup, and a missing definition makes Koin throw rather than pass
        // null to the constructor.
        return InviteFriendsViewModel(
            scope.get<ReferralsRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
