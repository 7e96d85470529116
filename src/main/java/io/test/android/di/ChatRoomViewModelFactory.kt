/*
 * Creates a ChatRoomViewModel from the ChatRoomRepository in the scope and a test cycle id passed
 * by the caller.
 */
package io.test.android.di

import io.test.android.data.repository.ChatRoomRepository
import io.test.android.testcycles.viewmodel.ChatRoomViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatRoomViewModelFactory : (Scope, DefinitionParameters) -> ChatRoomViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChatRoomViewModel {
        // Exactly one parameter is read, and it must be a String; any extra values are ignored.
        val (testCycleId: String) = params
        return ChatRoomViewModel(
            scope.get<ChatRoomRepository>(),
            testCycleId
        )
    }
}
