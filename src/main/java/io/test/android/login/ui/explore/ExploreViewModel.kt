package io.test.android.login.ui.explore

import io.test.android.base.BaseViewModel

/** The Explore tab's own model: its two pages each have their own view model. */
class ExploreViewModel : BaseViewModel()
