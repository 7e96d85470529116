/*
 * Shows a titleless dialog whose confirm text is partly normal and partly bold. Its close icon
 * only dismisses the dialog, and its accept button notifies an UnlockAccessDialogListener before
 * dismissing. That listener comes from the constructor or, when it is null, from the fragments
 * held by the parent fragment manager.
 */
package io.test.android.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import io.test.android.R

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment manager needs to recreate the dialog; on that path the listener is null.
 */
open class UnlockAccessDialog(private var unlockAccessDialogListener: UnlockAccessDialogListener? = null) :
    DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is created, or the no-title theme
        // does not take effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.AppTheme_Dialog_UnlockDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.unlock_access_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spannableString = SpannableString(getString(R.string.access_dialog_confirm_text))
        val exceptBold = StyleSpan(Typeface.NORMAL)
        // The text is split at character 19: characters 0 to 18 stay normal, and everything from
        // 19 to the end is bold.
        spannableString.setSpan(exceptBold, 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(
            boldSpan,
            19,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.confirm_text).text = spannableString
        closeDialog()
        submitReason()
    }
    private fun closeDialog() {
        requireView().findViewById<ImageView>(R.id.cancel_btn).setOnClickListener { this.dismiss() }
    }

    private fun submitReason() {
        requireView().findViewById<AppCompatButton>(R.id.acceptAccessTerms).setOnClickListener {
            // The listener is notified before the dialog is dismissed. A dialog the fragment manager
            // rebuilt (after a rotation) has none; the fragment that showed it is in that manager.
            (unlockAccessDialogListener
                ?: parentFragmentManager.fragments.firstNotNullOfOrNull { it as? UnlockAccessDialogListener })
                ?.acceptAccessTerms()
            this.dismiss()
        }
    }

    interface UnlockAccessDialogListener {
        fun acceptAccessTerms()
    }
}
