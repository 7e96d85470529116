/*
 * Tests QR-code login by feeding synthetic camera frames to the scanner screen through
 * CameraX.deliverFrame. The frame helpers draw a code onto a white bitmap, and each test opens the
 * scanner from the login screen with the camera permission granted in setUp. A valid code logs in
 * once and opens Landing, while a second use of the same code is refused. A frame without a code
 * is ignored, an empty code fails locally with a snackbar, and an unknown code gets an error
 * dialog.
 */
package io.test.android.signup

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraX
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.login.LandingActivity
import io.test.android.login.ScanQRCodeActivity
import io.test.stub.AppHost
import io.test.stub.HostRunner
import io.test.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A camera frame (white, 480×640) showing a QR code of [text] in its middle, or no code when null. */
internal fun frame(text: String?): Bitmap {
    val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    if (text != null) {
        // QRCodeWriter returns a matrix already scaled to 300×300. Offsets 90 and 170 centre it:
        // (480 − 300) / 2 = 90 and (640 − 300) / 2 = 170.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        for (y in 0 until 300) for (x in 0 until 300) {
            if (matrix[x, y]) bitmap.setPixel(90 + x, 170 + y, Color.BLACK)
        }
    }
    return bitmap
}

/** A frame showing a QR code that holds an empty text (QRCodeWriter refuses one, the encoder makes it). */
internal fun emptyCodeFrame(): Bitmap {
    val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    // Encoder's matrix has one cell per module and no quiet zone, and a cell equal to 1 is dark.
    // Each dark module is drawn as a 10×10 block starting at (130, 210), and the white bitmap
    // around it supplies the margin.
    val matrix = Encoder.encode("", ErrorCorrectionLevel.L).matrix
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
        if (matrix[x, y].toInt() == 1) for (dy in 0 until 10) for (dx in 0 until 10) bitmap.setPixel(130 + x * 10 + dx, 210 + y * 10 + dy, Color.BLACK)
    }
    return bitmap
}

@RunWith(HostRunner::class)
class QRCodeLoginTest {
    private lateinit var server: StubServer
    private val preferences get() = UserPreferences(AppHost.app)

    @Before
    fun setUp() {
        server = AppHost.startServer()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** The login screen's QR button opens the scanner. */
    private fun openScanner(): Activity {
        val login = AppHost.launch(AppHost.launcherIntent())
        login.findViewById<View>(R.id.qrLoginBtn).performClick()
        // follow returns the activity the login screen started; the check inside also makes a
        // wrong screen fail here.
        return AppHost.follow(login)!!.also { assertTrue(it is ScanQRCodeActivity) }
    }

    @Test
    fun scannedCodeLogsTheTesterInOnceAndOpensLanding() {
        val scanner = openScanner()
        CameraX.deliverFrame(frame("qr-login-5001-a7f3"))
        assertTrue(AppHost.idleUntil { shadowOf(scanner).peekNextStartedActivity() != null })
        assertEquals(LandingActivity::class.java.name, shadowOf(scanner).nextStartedActivity.component!!.className)
        assertTrue(scanner.isFinishing)
        assertTrue(preferences.isLoggedIn())
        assertEquals("5001", preferences.userID)

        // The same code again is refused: the server's codes log in once.
        preferences.clear()
        val again = openScanner()
        CameraX.deliverFrame(frame("qr-login-5001-a7f3"))
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertNull(shadowOf(again).nextStartedActivity)
        assertFalse(preferences.isLoggedIn())
    }

    @Test
    fun frameWithoutCodeIsIgnoredAndEmptyOrRefusedCodeShowsError() {
        val scanner = openScanner()
        CameraX.deliverFrame(frame(null))
        // The codeless frame is given time to be handled; afterwards nothing may have started and
        // no dialog may exist.
        AppHost.idleUntil(500) { false }
        assertNull(shadowOf(scanner).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())

        // A code that holds nothing is refused before any request.
        CameraX.deliverFrame(emptyCodeFrame())
        // The snackbar text view exists only once the snackbar is shown, so a non-null lookup is
        // the wait condition.
        assertTrue(AppHost.idleUntil { scanner.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null })
        assertEquals("QR code is invalid", scanner.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertNull(shadowOf(scanner).nextStartedActivity)

        CameraX.deliverFrame(frame("forged-code"))
        assertTrue(AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains("invalid"))
        assertNull(shadowOf(scanner).nextStartedActivity)
        assertFalse(preferences.isLoggedIn())
    }
}
