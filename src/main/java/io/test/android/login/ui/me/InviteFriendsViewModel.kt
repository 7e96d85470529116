/*
 * Loads the user's referral statistics once, when the view model is created, and exposes them as
 * LiveData for the invite screen, next to two analytics calls for copying and sharing the link.
 * The loading flag is set around each request.
 */
package io.test.android.login.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.analytics.AnalyticsManager
import io.test.android.api.ApiResponse
import io.test.android.api.response.ReferralsResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.ReferralsRepository
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    private val repository: ReferralsRepository,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    private val _referrals = MutableLiveData<ReferralsResponse>()

    /**
     * Refers to the same object as _referrals, so observers see every value the request sets.
     */
    var referals: MutableLiveData<ReferralsResponse> = _referrals

    init {
        getReferrals()
    }

    private fun getReferrals() {
        viewModelScope.launch {
            loading.value = true
            when (val res = repository.referrals()) {
                is ApiResponse.Success ->
                    _referrals.value = res.value

                is ApiResponse.Failure -> {
                    // The error carries a retry callback that reruns the whole request, including
                    // the loading flag; loading is reset to false only after handleError returns.
                    handleError(ErrorType.NetworkError(res.error.code, res.error.message) { getReferrals() })
                }
            }
            loading.value = false
        }
    }

    fun trackReferralLinkCopied() {
        analyticsManager.trackEvent("tester_referral_link_copied")
    }

    fun trackReferralLinkShared() {
        analyticsManager.trackEvent("tester_referral_link_shared")
    }

}
