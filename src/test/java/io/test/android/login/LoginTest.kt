/*
 * Drives the login flows end to end against a stub server started before and stopped after each
 * test: a fresh launch, the company sign-in through the web view and its deep-link redirect, and
 * callback links whose code is blank or refused. Assertions read the started activities through
 * Robolectric shadows and the stored login through UserPreferences.
 */
package io.test.android.login

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.data.Constants
import io.test.stub.AppHost
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.test.stub.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class LoginTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each read builds a new UserPreferences over the app and sees whatever the flow
     * has stored by then.
     */
    private val preferences get() = UserPreferences(AppHost.app)

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun appStartsAtLoginScreen() {
        val activity = AppHost.launch(AppHost.launcherIntent())
        assertTrue(activity is LoginActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun companyLoginStoresTesterAndOpensLanding() {
        val login = AppHost.launch(AppHost.launcherIntent())
        login.findViewById<TextView>(R.id.cirroLoginBtn).performClick()
        // nextStartedActivity takes the intent the button queued, and the sign-in URL is read from
        // that intent's extra.
        val web = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)

        // The seed tester's credentials are submitted to that URL; the redirect it returns is then
        // launched as the deep link a browser would open.
        val redirect = AppHost.signIn(server, web.getStringExtra(Constants.EXTRA_WEB_VIEW_URL)!!, "ada@testers.example", "bugs4ever")
        val deepLink = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        assertTrue(deepLink is DeepLinkActivity)

        // The deep link finishes asynchronously, so this polls until it has queued its next
        // activity; peek leaves that intent in place for the assertion below.
        assertTrue(AppHost.idleUntil { shadowOf(deepLink).peekNextStartedActivity() != null })
        assertEquals(LandingActivity::class.java.name, shadowOf(deepLink).nextStartedActivity.component!!.className)
        assertTrue(preferences.isLoggedIn())
        assertEquals("5001", preferences.userID)

        // a second start goes straight to Landing
        val again = AppHost.launch(AppHost.launcherIntent())
        assertTrue(again.isFinishing)
        assertEquals(LandingActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun blankOrRefusedCodeKeepsTesterLoggedOut() {
        // An empty code parameter is answered with a snackbar showing the generic request message.
        val blank = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("io.testio.android://auth/callback?code=")))
        val snackbarText = blank.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(blank.getString(R.string.general_request_issue), snackbarText.text.toString())

        val refused = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("io.testio.android://auth/callback?code=forged")))
        // A non-empty but unknown code gets an error dialog, and nothing is started or stored.
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(null, shadowOf(refused).nextStartedActivity)
        assertFalse(preferences.isLoggedIn())
    }
}
