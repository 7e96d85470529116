/*
 * Supplies Koin with an ExploreViewModel built through its no-argument constructor.
 */
package io.test.android.di

import io.test.android.login.ui.explore.ExploreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExploreViewModelFactory : Function2<Scope, DefinitionParameters, ExploreViewModel> {
  /**
   * Neither the scope nor the parameters are read here.
   */
  override operator fun invoke(scope: Scope, it: DefinitionParameters): ExploreViewModel
      = ExploreViewModel()
}
