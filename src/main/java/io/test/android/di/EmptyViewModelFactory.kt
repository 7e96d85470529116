/*
 * Supplies Koin with a new EmptyViewModel that needs no dependencies.
 */
package io.test.android.di

import io.test.android.common.EmptyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmptyViewModelFactory : Function2<Scope, DefinitionParameters, EmptyViewModel> {
  /**
   * Neither the scope nor the parameters are read.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): EmptyViewModel
      = EmptyViewModel()
}
