/*
 * Enumerates three owners: the parent activity, the parent fragment, or the fragment itself.
 */
package io.test.android.base

enum class FragmentSavedStateOwner {
    PARENT_ACTIVITY,
    PARENT_FRAGMENT,
    SELF
}
