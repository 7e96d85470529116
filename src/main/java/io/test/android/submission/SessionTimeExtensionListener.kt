/*
 * Declares a single no-argument callback, sessionTimeExtended, for implementers.
 */
package io.test.android.submission

internal interface SessionTimeExtensionListener {
    fun sessionTimeExtended()
}
