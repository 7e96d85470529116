/*
 * Koin definition that builds UserPreferences from the Android context registered with Koin.
 */
package io.test.android.di

import io.test.android.UserPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserPreferencesDefinition : (Scope, DefinitionParameters) -> UserPreferences {
    /**
     * androidContext() only works after a context was supplied when Koin was started, otherwise
     * this call throws.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): UserPreferences {
        return UserPreferences(scope.androidContext());
    }
}
