/*
 * Walks sign-up from the login screen's link. The terms link in the checkbox label must open the
 * browser. Submitting names, an email and accepted terms must then switch the screen to its
 * confirmation and leave a pending tester on the stub server.
 */
package io.test.android.signup

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import io.test.android.R
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class SignUpTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun signUpFromLoginLinkCreatesPendingTesterAndConfirmsTheEmail() {
        val login = AppHost.launch(AppHost.launcherIntent())
        login.findViewById<View>(R.id.signupLink).performClick()
        val signUp = AppHost.follow(login)!!
        assertEquals(SignUpActivity::class.java, signUp.javaClass)

        // The terms link opens the terms page in the browser.
        val terms = signUp.findViewById<CheckBox>(R.id.check_terms)
        // The checkbox text is read as Spanned and must hold exactly one ClickableSpan; its
        // onClick is invoked with the checkbox as the widget.
        val link = (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single()
        link.onClick(terms)
        val browser = shadowOf(signUp).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://company.example/policies-members", browser.dataString)

        signUp.findViewById<EditText>(R.id.first_name).setText("Grace")
        signUp.findViewById<EditText>(R.id.last_name).setText("Hopper")
        signUp.findViewById<EditText>(R.id.email).setText("grace@testers.example")
        terms.isChecked = true
        signUp.findViewById<View>(R.id.sign_up_button).performClick()

        // The request is asynchronous, so the test waits for the confirmation panel. Afterwards
        // the sign-up panel is GONE and the confirmation repeats the email.
        assertTrue(AppHost.idleUntil { signUp.findViewById<View>(R.id.confirmation_content).visibility == View.VISIBLE })
        assertEquals(View.GONE, signUp.findViewById<View>(R.id.sign_up_content).visibility)
        assertEquals("grace@testers.example", signUp.findViewById<TextView>(R.id.user_email).text.toString())
        // single with a predicate throws if no tester, or more than one, has this email;
        // display_name must be first and last name joined by a space.
        val tester = server.list("testers").single { it["email"] == "grace@testers.example" }
        assertEquals("pending", tester["status"])
        assertEquals("Grace Hopper", tester["display_name"])
    }
}
