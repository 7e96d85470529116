/*
 * Builds a MediaViewModel with no dependencies, ignoring both the scope and the parameters.
 */
package io.test.android.di

import io.test.android.ui.MediaViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaViewModelFactory : (Scope, DefinitionParameters) -> MediaViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): MediaViewModel {
        return MediaViewModel()
    }
}
