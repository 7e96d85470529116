/*
 * Small stateless helpers for reading JSON fields, hiding the soft keyboard, clearing WebView
 * cookies and formatting byte counts.
 */
package io.test.android.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import org.json.JSONObject

object Util {
    fun getStringOrNull(jsonObject: JSONObject, attr: String): String? {
        // isNull is true both for a missing key and for an explicit JSON null.
        return if (jsonObject.isNull(attr)) null else jsonObject.getString(attr)
    }

    fun getLongOrNull(jsonObject: JSONObject, attr: String): Long? {
        return if (jsonObject.isNull(attr)) null else jsonObject.getLong(attr)
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        // Without a focused view there is no window token, so nothing is hidden.
        val view = activity.currentFocus
        view?.let {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun clearWebCache() {
        CookieManager.getInstance().apply {
            // A null callback means the caller gets no notice when removal finishes.
            removeAllCookies(null)
        }
    }

    fun formatFileSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        // Power of 1024 that fits the size, used to pick the unit prefix
        val exp = (Math.log(bytes.toDouble()) / Math.log(1024.0)).toInt()
        // For 1536 bytes, exp is 1, which selects "K", so the result is "1.5 KB". The format uses
        // the default locale.
        val prefix = "KMGTPE"[exp - 1].toString()
        return String.format("%.1f %sB", bytes.toDouble() / Math.pow(1024.0, exp.toDouble()), prefix)
    }
}
