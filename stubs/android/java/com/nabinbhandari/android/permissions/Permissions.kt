// Stand-in for the nabinbhandari Android permissions helper (not served here): only the members this app calls.
package com.nabinbhandari.android.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object Permissions {

    /** Request options; the app always passes null, so there is nothing to configure. */
    class Options

    private val nextKey = AtomicInteger()

    /**
     * Calls [handler].onGranted() at once when every permission in [permissions] is granted;
     * otherwise asks the user for the missing ones through the hosting activity's
     * ActivityResultRegistry and then calls onGranted() or onDenied(). When [context] is null or
     * not backed by a ComponentActivity the request cannot be made and onDenied() is called.
     * [rationale] and [options] are not used.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun check(
        context: Context?,
        permissions: Array<String>,
        rationale: String?,
        options: Options?,
        handler: PermissionHandler
    ) {
        if (context == null) {
            handler.onDenied(null, ArrayList(permissions.asList()))
            return
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            handler.onGranted()
            return
        }

        val activity = findComponentActivity(context)
        if (activity == null) {
            handler.onDenied(context, ArrayList(missing))
            return
        }

        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "com.nabinbhandari.android.permissions#" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val denied = missing.filter { result[it] != true }
            if (denied.isEmpty()) handler.onGranted() else handler.onDenied(context, ArrayList(denied))
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun findComponentActivity(context: Context): ComponentActivity? {
        var current: Context? = context
        while (current != null) {
            if (current is ComponentActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
