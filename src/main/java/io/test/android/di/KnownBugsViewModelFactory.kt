/*
 * Creates a KnownBugsViewModel from a caller-supplied test cycle id plus the KnownBugsRepository
 * and AnalyticsManager in the scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.KnownBugsRepository
import io.test.android.testcycles.viewmodel.KnownBugsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KnownBugsViewModelFactory : (Scope, DefinitionParameters) -> KnownBugsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): KnownBugsViewModel {
        // The single positional parameter must be the test cycle id String.
        val (testCycleId: String) = params
        // The id goes first here, whereas ChatRoomViewModelFactory passes it last.
        return KnownBugsViewModel(
            testCycleId,
            scope.get<KnownBugsRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
