/*
 * Koin factory that creates a BugsViewModel from a BugListRepository resolved out of the given
 * scope.
 */
package io.test.android.di

import io.test.android.data.repository.BugListRepository
import io.test.android.testcycles.viewmodel.BugsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for BugsViewModel.
 */
internal object BugsViewModelDefinition : Function2<Scope, DefinitionParameters, BugsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BugsViewModel {
        // Resolution throws if the scope has no BugListRepository definition.
        return BugsViewModel(scope.get<BugListRepository>())
    }
}
