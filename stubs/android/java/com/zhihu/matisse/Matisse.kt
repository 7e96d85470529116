// Stand-in for the Matisse media picker (not served here): only the members this app calls.
// Picking is handed to the platform's document picker (ACTION_GET_CONTENT); results come back
// as content: or file: Uris and are turned into local file paths here.
package com.zhihu.matisse

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/** Entry point: `Matisse.from(activityOrFragment).choose(...)...forResult(code)`. */
class Matisse private constructor(
    internal val activity: Activity?,
    internal val fragment: Fragment?
) {

    /** Starts building a selection restricted to [mimeTypes]. */
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator =
        SelectionCreator(this, mimeTypes, mediaTypeExclusive)

    companion object {
        /** Application context, kept from [from] so [obtainPathResult] can read content: Uris. */
        @Volatile
        private var appContext: Context? = null

        /**
         * The platform picker cannot cap how many files are picked, so the cap of the last
         * [SelectionCreator.forResult] is applied when its result is read (once).
         */
        @Volatile
        internal var pendingMaxSelectable: Int = Int.MAX_VALUE

        @JvmStatic
        fun from(activity: Activity): Matisse {
            appContext = activity.applicationContext ?: activity
            return Matisse(activity, null)
        }

        @JvmStatic
        fun from(fragment: Fragment): Matisse {
            fragment.context?.let { appContext = it.applicationContext ?: it }
            return Matisse(fragment.activity, fragment)
        }

        /**
         * The local file paths of the files picked in the result [data]: a file: Uri gives its
         * path; a content: Uri is copied into the app's cache directory and that copy's path is
         * returned. Uris that cannot be read are left out.
         */
        @JvmStatic
        fun obtainPathResult(data: Intent?): List<String> {
            val limit = pendingMaxSelectable
            pendingMaxSelectable = Int.MAX_VALUE
            if (data == null) return emptyList()

            val uris = LinkedHashSet<Uri>()
            data.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { uris.add(it) }
                }
            }
            data.data?.let { uris.add(it) }

            return uris.take(limit).mapNotNull { toPath(it) }
        }

        private fun toPath(uri: Uri): String? = when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> copyToCache(uri)
            else -> null
        }

        private fun copyToCache(uri: Uri): String? {
            val context = appContext ?: return null
            val resolver = context.contentResolver
            val dir = File(context.cacheDir, "matisse" + File.separator + UUID.randomUUID())
            val target = File(dir, fileName(resolver, uri))
            return try {
                if (!dir.isDirectory && !dir.mkdirs()) return null
                val input = resolver.openInputStream(uri)
                if (input == null) {
                    dir.deleteRecursively()
                    return null
                }
                input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
                target.absolutePath
            } catch (e: Exception) {
                // IOException, SecurityException, FileNotFoundException from the provider
                dir.deleteRecursively()
                null
            }
        }

        /** The provider's display name, else the Uri's last segment, with an extension from its type if missing. */
        private fun fileName(resolver: ContentResolver, uri: Uri): String {
            val displayName = try {
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
            var name = (displayName ?: uri.lastPathSegment ?: "picked")
                .replace('/', '_').replace('\\', '_').replace(':', '_').trim()
            if (name.isEmpty() || name == "." || name == "..") name = "picked"
            if (!name.contains('.')) {
                val extension = try {
                    resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                } catch (e: Exception) {
                    null
                }
                if (!extension.isNullOrEmpty()) name = "$name.$extension"
            }
            return name
        }
    }
}
