/*
 * Koin definition that builds a ChatRoomRepository from UserPreferences and a BaseApiService, both
 * resolved from the calling scope.
 */
package io.test.android.di

import io.test.android.UserPreferences
import io.test.android.api.service.BaseApiService
import io.test.android.data.repository.ChatRoomRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatRoomRepositoryDefinition : (Scope, DefinitionParameters) -> ChatRoomRepository {
    /**
     * Unlike the other definitions here, preferences come first, so swapping these arguments must
     * match the constructor's order.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): ChatRoomRepository {
        return ChatRoomRepository(scope.get<UserPreferences>(), scope.get<BaseApiService>())
    }
}
