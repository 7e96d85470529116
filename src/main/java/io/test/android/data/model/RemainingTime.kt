/*
 * Wraps a countdown snapshot in seconds and derives from it display text, a progress percentage
 * and a warning flag.
 */
package io.test.android.data.model

import android.text.format.DateUtils

data class RemainingTime(
    private val remainingTimeInSeconds: Long,
    private val durationInSeconds: Long,
    private val warningTimeInSeconds: Long = 5 * 60L,
    val isFinished: Boolean = false
) {
    val formattedTime: String
        get() = DateUtils.formatElapsedTime(remainingTimeInSeconds)

    // Share of the duration still remaining, as a rounded percentage
    val progress: Int
        get() {
            return when {
                remainingTimeInSeconds <= 0 || durationInSeconds <= 0 -> 0
                // Per-mille plus 5, then divided by 10, rounds to the nearest percent: 90 of 120
                // gives 750, then 755, then 75.
                remainingTimeInSeconds in 1 until durationInSeconds -> ((remainingTimeInSeconds * 1000 / durationInSeconds) + 5).toInt() / 10
                else -> 100
            }
        }

    val shouldWarn: Boolean
        get()  = remainingTimeInSeconds <= warningTimeInSeconds

}
