/*
 * Builds the login screen's view binding under Robolectric with a plain Application, inflating
 * through a wrapper that carries the app theme, then checks that the button's text equals the
 * string resource and the link keeps its generated id.
 */
package io.test.android

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import io.test.android.databinding.ActivityLoginAuthBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The generated R, the resource APK and the app theme work together: a screen's layout inflates and binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    @Test
    fun loginLayoutInflatesWithAppTheme() {
        // Inflating through this wrapper, not the bare application, lets the layout resolve its
        // theme attributes from AppTheme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivityLoginAuthBinding.inflate(LayoutInflater.from(context))

        // The expected text is read from resources rather than written out, so the check follows
        // the resource.
        assertEquals(context.getString(R.string.ly_login_company), binding.cirroLoginBtn.text.toString())
        assertEquals(R.id.signupLink, binding.signupLink.id)
    }
}
