package io.test.android.bugs

import android.content.Intent
import android.view.View
import io.test.stub.AppHost
import io.test.stub.StubServer
import org.robolectric.Shadows.shadowOf

/** Host helpers for the bug screens' tests. */
internal object BugsHost {
    /** Logs the seed's tester in through the app's own company login; the app then shows Landing. */
    fun logIn(server: StubServer) {
        AppHost.logIn(server)
    }

    /** Lays the view tree out at phone size so lists and pagers bind their rows. */
    fun layOut(root: View, height: Int = 4000) {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, height)
    }

    /** The views under [root] (itself included) that [match]. */
    fun all(root: View, match: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (match(v)) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    fun find(root: View, match: (View) -> Boolean): View? = all(root, match).firstOrNull()

    fun children(group: android.view.ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

}
