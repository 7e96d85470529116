/*
 * Creates a BugSubmissionViewModel by combining three dependencies from the scope with two values
 * the caller supplies when requesting it. The BugSubmissionRepository, FileUploadRepository and
 * AnalyticsManager come from Koin.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.BugSubmissionRepository
import io.test.android.data.repository.FileUploadRepository
import io.test.android.submission.BugSubmissionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BugSubmissionViewModelFactory : (Scope, DefinitionParameters) -> BugSubmissionViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): BugSubmissionViewModel {
        // Parameters are positional: the first must be the test cycle id String and the second the
        // editing flag Boolean. Fewer values, or another order, makes Koin fail at this
        // destructuring.
        val (testCycleId: String, editingBug: Boolean) = params
        return BugSubmissionViewModel(
            scope.get<BugSubmissionRepository>(),
            scope.get<FileUploadRepository>(),
            scope.get<AnalyticsManager>(),
            testCycleId,
            editingBug
        )
    }
}
