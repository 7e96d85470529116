// Stand-in for the nabinbhandari Android permissions helper's PermissionHandler (not served here): only the members this app calls.
package com.nabinbhandari.android.permissions

import android.content.Context

/** Callback of [Permissions.check]. */
abstract class PermissionHandler {
    /** All requested permissions are granted. */
    abstract fun onGranted()

    /** Some permissions were not granted; [deniedPermissions] lists them. Does nothing unless overridden. */
    open fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
    }
}
