/*
 * Koin definition that builds a LoginManager, which needs nothing from the scope.
 */
package io.test.android.di

import io.test.android.login.LoginManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginManagerDefinition : (Scope, DefinitionParameters) -> LoginManager {
    /**
     * No lookups happen here, so this call cannot fail on missing definitions.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): LoginManager {
        return LoginManager()
    }
}
