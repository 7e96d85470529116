/*
 * Shows the page named by the "web_url" intent extra in a WebView, after URL-decoding it as UTF-8.
 * A private client opens links that start with the app's own scheme in another activity through
 * ACTION_VIEW and lets the WebView load every other link. SSL errors show a toast. Back moves
 * through the page history before it leaves the activity.
 */
package io.test.android.login

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.test.android.R
import kotlinx.android.synthetic.main.activity_webview.*
import java.net.URLDecoder

class WebViewActivity : AppCompatActivity() {

    private class BrowserClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            val intent: Intent?
            if (url.startsWith("io.testio.android")) // Links with the app's own scheme open outside the web view
            {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                webView.context.startActivity(intent)
                // Returning true tells the WebView that this URL was handled here; returning false
                // lets it load the link itself.
                return true
            }
            return false
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The base WebViewClient cancels the load on an SSL error; the toast only shows the
            // error's string form.
            super.onReceivedSslError(view, handler, error)
            Toast.makeText(view?.context, "$error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        val url = intent.extras?.getString("web_url").orEmpty()
        val targetUrl: String
        // If the extra is missing or blank, nothing is configured or loaded and the WebView stays
        // empty.
        if (!url.isBlank()) {
            webview.settings.javaScriptEnabled = true
            webview.settings.setAppCacheEnabled(false)
            webview.settings.domStorageEnabled = true
            webview.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webview.webViewClient = BrowserClient()
            // Decoding turns "%2F" into "/" and "+" into a space, so the extra is expected in
            // encoded form.
            targetUrl = URLDecoder.decode(url, "utf-8")
            webview.loadUrl(targetUrl)
        }
    }

    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
