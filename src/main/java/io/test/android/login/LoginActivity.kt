/*
 * The launcher screen. If the tester is already signed in, it starts LandingActivity and finishes.
 * Otherwise it wires three buttons that each open another screen. The company sign-in URL comes
 * from the root-scope LoginManager, whose verifier must be the one later sent with the returned
 * code.
 */
package io.test.android.login

import android.content.Intent
import android.os.Bundle
import io.test.android.data.Constants
import io.test.android.databinding.ActivityLoginAuthBinding
import io.test.android.base.ViewBindingActivity
import io.test.android.signup.SignUpActivity
import org.koin.android.ext.android.getKoin

/** The launcher: company sign-in, QR-code sign-in and the way to sign up. */
class LoginActivity : ViewBindingActivity<LoginViewModel>(LoginViewModel::class) {

    override val binding: ActivityLoginAuthBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginAuthBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the root scope so this is the same instance that later supplies the verifier for
     * the code exchange.
     */
    private val loginManager: LoginManager by lazy { getKoin().rootScope.get<LoginManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.isLoggedIn()) {
            startActivity(Intent(this, LandingActivity::class.java))
            finish()
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Each tap builds the URL again, but codeChallenge is derived from the verifier fixed for
        // the LoginManager's lifetime, so the challenge stays the same.
        binding.cirroLoginBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java)
                    .putExtra(Constants.EXTRA_WEB_VIEW_URL, loginManager.authorizationUrl())
            )
        }
        binding.qrLoginBtn.setOnClickListener {
            startActivity(Intent(this, ScanQRCodeActivity::class.java))
        }
        binding.signupLink.setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
    }

    /**
     * This screen observes nothing from its view model.
     */
    override fun subscribeToViewModel(viewModel: LoginViewModel) = Unit
}
