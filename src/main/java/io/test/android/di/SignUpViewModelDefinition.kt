/*
 * Koin factory that creates a SignUpViewModel around a SignUpRepository resolved from the scope.
 */
package io.test.android.di

import io.test.android.data.repository.SignUpRepository
import io.test.android.signup.SignUpViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for SignUpViewModel.
 */
internal object SignUpViewModelDefinition : Function2<Scope, DefinitionParameters, SignUpViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpViewModel {
        // Koin throws if SignUpRepository has no definition reachable from this scope.
        return SignUpViewModel(
            scope.get<SignUpRepository>()
        )
    }
}
