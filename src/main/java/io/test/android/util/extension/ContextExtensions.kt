package io.test.android.util.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Context.copyTextToClipBoard(text: String) {
    copyTextToClipBoard(this, text, "")
}

fun copyTextToClipBoard(context: Context, text: String, label: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    clipboard?.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun shareLink(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    context.startActivity(Intent.createChooser(intent, null))
}

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Context.isConnectedToInternet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

@JvmName("isConnectedToInternetOf")
fun isConnectedToInternet(context: Context): Boolean = context.isConnectedToInternet()

/**
 * Id of the drawable with this resource name, or 0 when there is none.
 */
fun Context.getDrawableIdWithName(name: String): Int =
    resources.getIdentifier(name, "drawable", packageName)

/**
 * The drawable with this resource name, or null when the name is null or no drawable has it.
 */
fun Context.getDrawableWithName(name: String?): Drawable? {
    val drawableId = getDrawableIdWithName(name ?: return null)
    return if (drawableId == 0) null else ContextCompat.getDrawable(this, drawableId)
}

@JvmName("getDrawableWithNameOf")
fun getDrawableWithName(context: Context, name: String?): Drawable? = context.getDrawableWithName(name)

/**
 * The drawable tinted with the color; mutated so other users of the same drawable keep their
 * color.
 */
fun Context.getDrawableWithColor(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, drawableId)?.mutate() ?: return null
    val wrapped = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, colorId))
    return wrapped
}

/**
 * A background in the solid color while enabled; while disabled, diagonal stripes of the color
 * tiled over a faded fill of it.
 */
fun Context.getBackgroundDrawableWithTiledInactiveState(@ColorRes colorId: Int): Drawable {
    val color = ContextCompat.getColor(this, colorId)
    val tileSize = dpToPx(8).coerceAtLeast(1)
    val tile = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
    Canvas(tile).apply {
        drawColor(ColorUtils.setAlphaComponent(color, INACTIVE_FILL_ALPHA))
        val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = ColorUtils.setAlphaComponent(color, INACTIVE_STRIPE_ALPHA)
            strokeWidth = tileSize / 4f
        }
        drawLine(0f, tileSize.toFloat(), tileSize.toFloat(), 0f, stripePaint)
    }
    val inactiveDrawable = BitmapDrawable(resources, tile).apply {
        setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    return StateListDrawable().apply {
        addState(intArrayOf(-android.R.attr.state_enabled), inactiveDrawable)
        addState(intArrayOf(), ColorDrawable(color))
    }
}

private const val INACTIVE_FILL_ALPHA = 0x66
private const val INACTIVE_STRIPE_ALPHA = 0xAA

/**
 * The fragment added last to this activity, or null when it has none.
 */
fun FragmentActivity.getCurrentFragment(): Fragment? = supportFragmentManager.fragments.lastOrNull()
