/*
 * Selects which kind of list a ChooserInfo offers as its options.
 */
package io.test.android.data.model

enum class ChooserOptionType {
    DEVICES, REJECT_REASONS, QUIT_REASONS
}
