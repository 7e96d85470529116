/*
 * Koin definition function that creates a BugListViewModel.
 */
package io.test.android.di

import io.test.android.data.repository.BugListRepository
import io.test.android.testcycles.viewmodel.BugListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugListViewModelFactory : (Scope, DefinitionParameters) -> BugListViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): BugListViewModel {
        // The BugListRepository is resolved from the scope Koin passes in, and resolution fails if
        // that scope has no such definition; parameters are ignored.
        return BugListViewModel(scope.get<BugListRepository>())
    }
}
