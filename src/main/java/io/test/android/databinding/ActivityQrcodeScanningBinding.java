/*
 * Binds the QR code scanning layout, a ConstraintLayout root with a QRCodeScannerOverlay and a
 * TextureView, to typed fields. `inflate` creates R.layout.activity_qrcode_scanning and calls
 * `bind`, which requires both views and throws a NullPointerException naming the first absent id.
 */
package io.test.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.test.android.R;
import io.test.android.ui.helper.QRCodeScannerOverlay;

public final class ActivityQrcodeScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QRCodeScannerOverlay scannerOverlay;

  /**
   * The result of `findViewById` is assigned to a TextureView, so a view with this id of another
   * type fails with ClassCastException in `bind`.
   */
  @NonNull
  public final TextureView textureView;

  private ActivityQrcodeScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull QRCodeScannerOverlay scannerOverlay, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.scannerOverlay = scannerOverlay;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.scanner_overlay;
      QRCodeScannerOverlay scannerOverlay = rootView.findViewById(id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new ActivityQrcodeScanningBinding((ConstraintLayout) rootView, scannerOverlay,
          textureView);
    }
    // Example: with scanner_overlay present and textureView absent, `id` ends as R.id.textureView
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
