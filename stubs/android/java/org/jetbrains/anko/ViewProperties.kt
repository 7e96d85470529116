// Stand-in for the Anko library's view property helpers (not served here): only the members this app calls.
@file:JvmName("AnkoViewProperties")

package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/** The view's background drawable; setting it calls [View.setBackground]. */
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

/**
 * Sets the background from a drawable resource via [View.setBackgroundResource]. The platform keeps no
 * record of the resource id, so there is nothing to read back.
 */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("View.backgroundResource has no getter; the platform does not keep the resource id")
    set(value) = setBackgroundResource(value)

/** The text colour; reads [TextView.getCurrentTextColor], writes through [TextView.setTextColor]. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
