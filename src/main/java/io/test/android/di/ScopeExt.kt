package io.test.android.di

import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * The instance of clazz from this scope, without qualifier or parameters; Koin 2.0.1 has only the
 * form that takes all three.
 */
internal fun <T : Any> Scope.get(clazz: KClass<T>): T = get(clazz, null, null)
