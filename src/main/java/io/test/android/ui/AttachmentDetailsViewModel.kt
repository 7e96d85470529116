/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package io.test.android.ui

import io.test.android.base.BaseViewModel

class AttachmentDetailsViewModel : BaseViewModel()
