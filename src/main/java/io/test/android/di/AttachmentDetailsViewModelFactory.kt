/*
 * Builds an AttachmentDetailsViewModel for Koin; it takes nothing from the scope and ignores the
 * definition parameters, so each invocation simply constructs a new instance.
 */
package io.test.android.di

import io.test.android.ui.AttachmentDetailsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AttachmentDetailsViewModelFactory : (Scope, DefinitionParameters) -> AttachmentDetailsViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): AttachmentDetailsViewModel {
        return AttachmentDetailsViewModel()
    }
}
