/*
 * Shows the sign-up form, turns its fields into a SignUpRequest passed to SignUpViewModel, and
 * swaps to a confirmation panel once the view model reports success. initUI turns a phrase in each
 * of two text views into a link that opens a web page. subscribeToViewModel ties the progress bar
 * and submit button to the view model's loading flag. Analytics events record when the form is
 * shown and when it is submitted.
 */
package io.test.android.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import io.test.android.R
import io.test.android.api.request.SignUpRequest
import io.test.android.base.BaseActivity
import io.test.android.makeLinks
import io.test.android.util.Util
import kotlinx.android.synthetic.main.activity_sign_up.*
import org.koin.android.ext.android.inject

class SignUpActivity : BaseActivity<SignUpViewModel>(SignUpViewModel::class) {

    override val layoutId = R.layout.activity_sign_up

    private val firebaseAnalytics: FirebaseAnalytics by inject()

    override fun initUI(savedInstanceState: Bundle?) {
        check_terms.makeLinks(
            Pair(getString(R.string.link_terms), View.OnClickListener {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://company.example/policies-members")
                }
                startActivity(intent)
            })
        )
        confirm_sign_up.makeLinks(
            Pair(getString(R.string.link_testio_url), View.OnClickListener {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://members.company.example")
                }
                startActivity(intent)
            })
        )
    }

    override fun subscribeToViewModel(viewModel: SignUpViewModel) {
        // The emitted value is ignored, so any value posted to response switches to the
        // confirmation view.
        viewModel.response.observe(this, Observer{
            displayConfirmation()
        })

        // The progress bar and submit button are shown one at a time, so the button cannot be
        // tapped again while a request runs.
        viewModel.loading.observe(this, { isLoading ->
            progress_bar.visibility = if(isLoading) View.VISIBLE else View.GONE
            sign_up_button.visibility = if(isLoading) View.GONE else View.VISIBLE
        })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible again, so this event can be logged
        // more than once for the same form.
        firebaseAnalytics.logEvent("signup_form_accessed", null)
    }

    fun signUp(view: View){
        Util.hideKeyboard(this)

        // Views are qualified because the request has properties with the same names
        val request = SignUpRequest().apply {
            first_name = this@SignUpActivity.first_name.text.toString()
            last_name = this@SignUpActivity.last_name.text.toString()
            email = this@SignUpActivity.email.text.toString()
            terms = check_terms.isChecked
        }

        viewModel.signUp(request)

        firebaseAnalytics.logEvent("signup_form_submitted", null)
    }

    private fun displayConfirmation() {
        sign_up_content.visibility = View.GONE
        confirmation_content.visibility = View.VISIBLE
        // Shows the address typed into the email field, not a value returned by the server.
        user_email.text = email.text.toString()
    }
}
