/*
 * Creates a UserStoryTestingDetailsViewModel from three dependencies resolved out of the scope:
 * its repository, the ActiveTaskRepository and the AnalyticsManager.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.ActiveTaskRepository
import io.test.android.data.repository.UserStoryTestingDetailsRepository
import io.test.android.testcycles.viewmodel.UserStoryTestingDetailsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserStoryTestingDetailsViewModelFactory : (Scope, DefinitionParameters) -> UserStoryTestingDetailsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserStoryTestingDetailsViewModel {
        // Like FeatureDetailsViewModelFactory, this resolves ActiveTaskRepository and
        // AnalyticsManager alongside its own repository. It reads no definition parameters.
        return UserStoryTestingDetailsViewModel(
            scope.get<UserStoryTestingDetailsRepository>(),
            scope.get<ActiveTaskRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
