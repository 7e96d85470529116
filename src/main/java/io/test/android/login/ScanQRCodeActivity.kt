package io.test.android.login

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import io.test.android.base.ViewBindingActivity
import io.test.android.databinding.ActivityQrcodeScanningBinding
import io.test.android.util.QRCodeAnalyzer

/** QR-code sign-in: reads the code the web app shows through the camera and logs in with it. */
class ScanQRCodeActivity : ViewBindingActivity<ScanQRCodeViewModel>(ScanQRCodeViewModel::class) {

    override val binding: ActivityQrcodeScanningBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityQrcodeScanningBinding.inflate(layoutInflater)
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Only onGranted is handled, so without the camera permission nothing is scanned.
        Permissions.check(this, arrayOf(Manifest.permission.CAMERA), null, null, object : PermissionHandler() {
            override fun onGranted() {
                startCamera()
            }
        })
    }

    override fun subscribeToViewModel(viewModel: ScanQRCodeViewModel) {
        // A false response or a failure is shown through the view model's error.
        viewModel.loginResponse.observe(this) { signedIn ->
            if (signedIn) onLoginSuccess()
        }
    }

    // The analysis is unbound when this activity is destroyed.
    private fun startCamera() {
        val imageAnalysis = ImageAnalysis()
        imageAnalysis.setAnalyzer(QRCodeAnalyzer { qrCodes ->
            // Frames without a QR code are ignored; the first code found is the token.
            if (qrCodes.isNotEmpty()) {
                viewModel.onQrTokenReady(qrCodes.first().rawValue)
            }
        })
        CameraX.bindToLifecycle(this, imageAnalysis)
    }

    private fun onLoginSuccess() {
        val intent = Intent(this, LandingActivity::class.java)
        // Clearing the task removes the login screens, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        this.finish()
    }
}
