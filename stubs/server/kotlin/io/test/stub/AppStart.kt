// The start command's entry point (see README): the host (Robolectric) creates the Application from the
// manifest, the stand-in server runs, and the launcher activity is shown and saved as a PNG.
package io.test.stub

import org.junit.Test
import org.junit.runner.RunWith
import io.test.stub.HostRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = AppHost.startServer()
        try {
            val activity = AppHost.launch(AppHost.launcherIntent())
            val shown = AppHost.follow(activity)?.takeIf { activity.isFinishing } ?: activity
            val file = AppHost.screenshot(shown, "start")
            println("Stand-in server: ${server.baseUrl}")
            println("Showing ${shown.javaClass.name}; screen saved to ${file.path}")
        } finally {
            server.stop()
        }
    }
}
