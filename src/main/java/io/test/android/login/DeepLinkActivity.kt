/*
 * Takes an app link that carries an authorization code and passes it, with LoginManager's code
 * verifier, to LoginViewModel to log in. When a login response arrives, it replaces the task with
 * LandingActivity. A VIEW intent without a non-blank code shows an error snackbar instead.
 */
package io.test.android.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.test.android.R
import io.test.android.base.BaseActivity
import org.koin.android.ext.android.getKoin

class DeepLinkActivity :
    BaseActivity<LoginViewModel>(LoginViewModel::class) {

    override val layoutId: Int = R.layout.activity_deeplink

    /**
     * Resolved lazily from Koin's root scope, so the lookup happens only when a code arrives.
     */
    private val loginManager: LoginManager by lazy { getKoin().rootScope.get<LoginManager>() }

    override fun initUI(savedInstanceState: Bundle?) {
        val appLinkAction = intent?.action
        val appLinkData = intent?.data

        handleDeepLink(appLinkAction, appLinkData)

    }

    override fun subscribeToViewModel(viewModel: LoginViewModel) {
        // Any emission counts as success, because the response value is never inspected.
        viewModel.loginResponse.observe(this) {
            onLoginSuccess()
        }
    }

    // capture deep link and parse relevant data
    private fun handleDeepLink(appLinkAction: String?, appLinkData: Uri?) {

        if (appLinkAction == Intent.ACTION_VIEW && appLinkData != null) {

            val code = appLinkData.getQueryParameter("code")
            if (!code.isNullOrBlank()) {
                viewModel.cirroLogin(code, loginManager.codeVerifier)
            } else {
                createSnackBarWithMessage(message = getString(R.string.general_request_issue)).show()
            }
        }
    }

    private fun onLoginSuccess() {
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        this.finish()
    }



}
