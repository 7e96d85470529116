package io.test.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object WebUtils {

    /**
     * Opens the url in the browser app the system picks, outside this app.
     */
    fun openExternalBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
