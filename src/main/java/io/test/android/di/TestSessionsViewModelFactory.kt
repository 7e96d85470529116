/*
 * Koin definition function that creates a TestSessionsViewModel.
 */
package io.test.android.di

import io.test.android.data.repository.TestSessionsRepository
import io.test.android.testcycles.viewmodel.TestSessionsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestSessionsViewModelFactory : (Scope, DefinitionParameters) -> TestSessionsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): TestSessionsViewModel {
        // The TestSessionsRepository comes from the supplied scope, and resolution fails if it is
        // undefined there.
        return TestSessionsViewModel(scope.get<TestSessionsRepository>())
    }
}
