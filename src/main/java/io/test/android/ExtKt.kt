/*
 * Provides view and string helpers used across the app. There is a debounced text-change callback
 * for EditText, and two lookups that map a severity or bug type name to an icon name and a hex
 * colour. There are also helpers that turn substrings of a TextView into clickable underlined
 * links, and that show a styled Snackbar inside a CoordinatorLayout.
 */
@file:JvmName("ExtKt")

package io.test.android

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.test.android.util.extension.getDrawableWithColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundDrawable

/**
 * The callback fires only after the text has stayed unchanged for delayMillis and differs from the
 * last text seen; every edit cancels the pending job first.
 */
fun EditText.afterTextChangedDebounce(delayMillis: Long = 600, input: (String) -> Unit) {
  var lastInput = ""
  var debounceJob: Job? = null
  val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      editable?.toString()?.let { finalInput ->
        debounceJob?.cancel()
        if (lastInput != finalInput) {
          lastInput = finalInput
          // The check after the delay makes sure the value passed on is still the latest one, and
          // not text that changed while waiting.
          debounceJob = uiScope.launch {
            delay(delayMillis)
            if (lastInput == finalInput) {
              input(finalInput)
            }
          }
        }
      }
    }

    override fun beforeTextChanged(
      charSequence: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      charSequence: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
    }
  })
}

/**
 * Returns a pair of an icon name and a hex colour; names that match no branch keep the dark blue
 * colour and use the severity text itself as the icon.
 */
fun getSeverityIcon(severity: String): Pair<String, String> {
  var iconColor = "#236a84" //Dark Blue
  var icon = severity

 // decapitalize lowers only the first letter, so "High" matches but "HIGH" does not.
 when (severity.decapitalize()) {
  "low" -> {
   iconColor = "#9fa2a8"
   icon = "low"
  }
  "suggestion", "usability" -> {
   icon = "usability"
  }
  "content" -> {
   iconColor = "#326dd1"
   icon = "content"
  }
  "high" -> {
   iconColor = "#d8ce0d"
   icon = "high"
  }
  "critical" -> {
   iconColor = "#ec0404"
   icon = "critical"
  }
  "visual" -> {
   iconColor = "#f48d21"
   icon =  "visual"
  }
 }
 return Pair(icon, iconColor)
}

/**
 * A null or unmatched bug type falls to the else branch, so it gets the same red "functional" pair
 * as "functional" itself.
 */
fun getBugTypeIcon(bugType: String?): Pair<String, String> {
  var iconColor = "#236a84" //Dark Blue
  var icon = "content"

  when (bugType?.decapitalize()) {
    "spelling" -> {
      iconColor = "#9fa2a8"
      icon = "spelling"
    }
    "suggestion", "usability" -> {
      icon = "usability"
    }
    "content" -> {
      iconColor = "#326dd1"
      icon = "content"
    }
    "visual" -> {
      iconColor = "#f48d21"
      icon =  "visual"
    }
    "functional" -> {
      iconColor = "#ec0404"
      icon =  "functional"
    }
    else -> {
      iconColor = "#ec0404"
      icon =  "functional"
    }
  }

  return Pair(icon, iconColor)
}

/**
 * Each pair holds a substring of the current text and its click handler; only the first occurrence
 * of each substring becomes a link.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
  val spannableString = SpannableString(this.text)
  for (link in links) {
    val clickableSpan = object : ClickableSpan() {
      override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = true
      }

      override fun onClick(widget: View) {
        // Prevent default blue highlight behavior
        Selection.setSelection((widget as TextView).text as Spannable, 0)
        widget.invalidate()
        link.second.onClick(widget)
      }
    }
    val startIndexOfLink = this.text.toString().indexOf(link.first)
    spannableString.setSpan(
      clickableSpan,
      startIndexOfLink,
      startIndexOfLink + link.first.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
  // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links draw but do
  // not respond.
  this.movementMethod = LinkMovementMethod.getInstance()
  this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * An icon of -1 means no icon is shown, and dismissAction runs once whenever the Snackbar is
 * dismissed, for any reason.
 */
fun CoordinatorLayout.displayNotification(
  @StringRes message: Int,
  @DrawableRes icon: Int = -1,
  bgColor: Int = io.test.android.R.color.Orange,
  duration: Int = Snackbar.LENGTH_LONG,
  swipeEnabled: Boolean = true,
  dismissAction: () -> Unit = {},
) {
  // The layout is cleared and raised first so the Snackbar shows alone and above sibling views.
  this.removeAllViews()
  this.bringToFront()
  val notification =
    Snackbar.make(this, message, duration)
  notification.view.setPadding(0, 0, 0, 0)
  notification.view.backgroundDrawable =
    context.getDrawableWithColor(
      R.drawable.bg_rounded_no_color,
      bgColor
    )
  if (!swipeEnabled) {
    // Replacing the behavior with one whose canSwipeDismissView is false stops swipe dismissal.
    notification.behavior = object : BaseTransientBottomBar.Behavior() {
      override fun canSwipeDismissView(child: View): Boolean {
        return false
      }
    }
  }
  // snackbar_text is the Material Snackbar's message TextView, restyled here and given the icon at
  // its end.
  val view = notification.view.findViewById<TextView>(R.id.snackbar_text)
  view.gravity = Gravity.CENTER_VERTICAL
  view.setTextColor(ContextCompat.getColor(context, R.color.White))
  if (icon != -1) {
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
      null, null, ContextCompat.getDrawable(context, icon), null
    )
  }
  notification.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
      dismissAction.invoke()
      // The callback removes itself so it is not kept after the dismissal it handles.
      notification.removeCallback(this)
      super.onDismissed(transientBottomBar, event)
    }
  })
  notification.show()
}
