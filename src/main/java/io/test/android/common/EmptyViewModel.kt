/*
 * Adds no state or behavior of its own beyond BaseViewModel.
 */
package io.test.android.common

import io.test.android.base.BaseViewModel

class EmptyViewModel : BaseViewModel()
