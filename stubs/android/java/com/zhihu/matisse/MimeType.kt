// Stand-in for the Matisse media picker's MimeType (not served here): only the members this app calls.
package com.zhihu.matisse

/**
 * The kinds of file the picker may offer. The stand-in hands picking to the platform's document
 * picker, so the one kind it needs is "any file".
 */
enum class MimeType(val mimeTypeName: String) {
    ALL("*/*");

    override fun toString(): String = mimeTypeName

    companion object {
        /** Every kind of file. */
        @JvmStatic
        fun ofAll(): Set<MimeType> = java.util.EnumSet.allOf(MimeType::class.java)
    }
}
