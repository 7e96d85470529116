/*
 * Koin factory for ScanQRCodeViewModel that takes the QR-code repository, the Firebase messaging
 * repository and the analytics manager from the calling scope.
 */
package io.test.android.di

import io.test.android.analytics.AnalyticsManager
import io.test.android.data.repository.FirebaseMessagingRepository
import io.test.android.data.repository.ScanQRCodeRepository
import io.test.android.login.ScanQRCodeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for ScanQRCodeViewModel.
 */
internal object ScanQRCodeViewModelDefinition : Function2<Scope, DefinitionParameters, ScanQRCodeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScanQRCodeViewModel {
        // The Firebase messaging and analytics dependencies are the same ones LoginViewModel uses;
        // only the first argument differs.
        return ScanQRCodeViewModel(
            scope.get<ScanQRCodeRepository>(),
            scope.get<FirebaseMessagingRepository>(),
            scope.get<AnalyticsManager>()
        )
    }
}
