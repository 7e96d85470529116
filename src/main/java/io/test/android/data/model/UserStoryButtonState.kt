package io.test.android.data.model

/**
 * Possible states of the Start|Resume|Pause user Story button
 */
enum class UserStoryButtonState {
    /** Nor Start, neither Resume|Pause
     */
    NONE,
    /** Active Resume | Pause you can Resume or Pause user story testing
     */
    ACTIVE,
    /** Inactive Start | Resume you can start working with user stories or resume it
     */
    INACTIVE
}
