package io.test.android.util

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.test.android.R

/**
 * Shows a themed Material alert dialog built from string resource ids. The positive button runs
 * positiveAction, and a Cancel button that only dismisses is added when showNegativeAction is
 * true.
 */
object DialogUtils {
    fun showDialog(context: Context,
                   titleId: Int,
                   messageId: Int,
                   positiveActionId: Int = R.string.button_ok,
                   showNegativeAction: Boolean = false,
                   positiveAction: () -> Unit = {}) {
        MaterialAlertDialogBuilder(context, R.style.AppAlertTheme)
                .apply {
                    setTitle(titleId)
                    setMessage(messageId)
                    setPositiveButton(positiveActionId) { _, _ ->
                        positiveAction()
                    }
                    if (showNegativeAction) {
                        setNegativeButton(R.string.button_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    // The back button and outside taps can dismiss the dialog only when the Cancel
                    // button is shown as well.
                    setCancelable(showNegativeAction)
                }
                .show()
    }
}
