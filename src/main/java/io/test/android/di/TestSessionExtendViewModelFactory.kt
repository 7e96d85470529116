/*
 * Creates a TestSessionExtendViewModel backed by the BugSubmissionRepository from the scope.
 */
package io.test.android.di

import io.test.android.data.repository.BugSubmissionRepository
import io.test.android.testcycles.viewmodel.TestSessionExtendViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestSessionExtendViewModelFactory : (Scope, DefinitionParameters) -> TestSessionExtendViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): TestSessionExtendViewModel {
        // This is the same repository type that BugSubmissionViewModelFactory resolves; no caller
        // parameters are read here.
        return TestSessionExtendViewModel(
            scope.get<BugSubmissionRepository>()
        )
    }
}
