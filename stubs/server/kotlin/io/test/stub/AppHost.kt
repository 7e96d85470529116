// Stand-in for the Android host that runs the app (there is no device here): under Robolectric it starts
// the stand-in server, points the app at it, launches activities as the system would and follows the
// ones they start, and draws the screen to a PNG.
package io.test.stub

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

object AppHost {
    const val API_BASE_URL_PROPERTY = "io.test.api_base_url"

    /** Starts the stand-in server with the seed data, points the app's API at it and puts the device online. */
    fun startServer(): StubServer {
        // Each test runs as on a fresh device: no snackbar of an earlier test's screens is left queued
        // in Material's process-wide SnackbarManager, where it would hold back this test's ones.
        com.google.android.material.snackbar.Snackbar::class.java.classLoader!!
            .loadClass("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // A device with internet: the active network has the capability the app's error dialogs check.
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return StubServer().start().also { System.setProperty(API_BASE_URL_PROPERTY, it.baseUrl) }
    }

    /** Ends a test's run: the stand-in server stops, and the app's Koin context and camera are released. */
    fun stop(server: StubServer) {
        server.stop()
        org.koin.core.context.stopKoin()
        androidx.camera.core.CameraX.unbindAll()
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

    /**
     * Logs the seed's first tester in as a person would: the launcher's company-login button, the
     * sign-in page, the deep link back into the app. Returns the activity shown after it (Landing).
     */
    fun logIn(server: StubServer, email: String = "ada@testers.example", password: String = "bugs4ever"): Activity {
        val login = launch(launcherIntent())
        login.findViewById<android.view.View>(io.test.android.R.id.cirroLoginBtn).performClick()
        val web = shadowOf(login).nextStartedActivity
        val redirect = signIn(server, web.getStringExtra(io.test.android.data.Constants.EXTRA_WEB_VIEW_URL)!!, email, password)
        val deepLink = launch(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        check(idleUntil { shadowOf(deepLink).peekNextStartedActivity() != null }) { "login did not finish" }
        return follow(deepLink)!!
    }

    /** Plays the browser on the sign-in page: posts the credentials, returns the redirect it answers with. */
    fun signIn(server: StubServer, authorizeUrl: String, email: String, password: String): String {
        val page = URL(authorizeUrl).openConnection() as HttpURLConnection
        check(page.responseCode == 200) { "sign-in page: ${page.responseCode}" }
        val query = Uri.parse(authorizeUrl)
        val form = listOf("client_id", "redirect_uri", "code_challenge", "code_challenge_method")
            .map { it to query.getQueryParameter(it)!! } + listOf("email" to email, "password" to password)
        val post = URL(server.baseUrl + "oauth/authorize").openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.toByteArray())
        }
        check(post.responseCode == 302) { "sign-in: ${post.responseCode}" }
        return post.getHeaderField("Location")
    }

    /**
     * The host's part of binding the app's PusherManagerService (ActiveTaskActivity binds it): the real
     * service is created and its binder handed to whoever binds, as a device does.
     */
    fun bindPusherService() {
        val component = android.content.ComponentName(app, io.test.android.PusherManagerService::class.java)
        val service = Robolectric.buildService(io.test.android.PusherManagerService::class.java).create().get()
        val binder = service.onBind(
            Intent().setComponent(component).putExtra("event_name", "current_activity_updated").putExtra("channel_prefix", "private-tester_")
        )
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
    }

    /** Runs the main looper until no request of the app is in flight for a while, so their answers have landed. */
    fun settle() {
        val client = org.koin.core.context.GlobalContext.get().koin.get<okhttp3.OkHttpClient>()
        var quiet = 0
        check(idleUntil {
            quiet = if (client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() == 0) quiet + 1 else 0
            quiet >= 5
        }) { "requests did not settle" }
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
