/*
 * Empty view model; adds nothing to BaseViewModel.
 */
package io.test.android.ui

import io.test.android.base.BaseViewModel

class MediaViewModel : BaseViewModel()
