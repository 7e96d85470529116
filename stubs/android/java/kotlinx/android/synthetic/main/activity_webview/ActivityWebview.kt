// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic) view accessors that the removed
// compiler plugin generated for layout activity_webview: only the properties this app uses.
@file:JvmName("ActivityWebviewKt")

package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import android.view.View
import android.webkit.WebView
import io.test.android.R

private fun <T : View> Activity.findSynthetic(id: Int, name: String): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view '$name' in the content view of $this")

val Activity.webview: WebView
    get() = findSynthetic(R.id.webview, "webview")
