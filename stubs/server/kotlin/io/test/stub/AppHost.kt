// Stand-in for the Android host that runs the app (there is no device here): under Robolectric it starts
// the stand-in server, points the app at it, launches activities as the system would and follows the
// ones they start, and draws the screen to a PNG.
package io.test.stub

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

object AppHost {
    const val API_BASE_URL_PROPERTY = "io.test.api_base_url"

    /** Starts the stand-in server with the seed data and points the app's API at it. */
    fun startServer(): StubServer = StubServer().start().also {
        System.setProperty(API_BASE_URL_PROPERTY, it.baseUrl)
    }

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** The activity the manifest marks MAIN/LAUNCHER, looked up as the system does. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Creates, starts and resumes the activity the intent resolves to. */
    fun launch(intent: Intent): Activity {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup().get().also { idle() }
    }

    /** The next activity [from] started, launched; null when it started none. */
    fun follow(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { launch(it) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while background work (network) goes on. */
    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Draws what the activity shows into target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 720
        val height = view.height.takeIf { it > 0 } ?: 1280
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screens.dir", "target/screens"), "$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
