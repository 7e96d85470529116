/*
 * Builds text and progress values for a test from its type and its start and end date strings,
 * using DateTimeHelper to parse dates and format durations.
 */
package io.test.android.util

import java.util.Locale
import kotlin.text.isNotBlank
import kotlin.text.titlecase

object TestInvitationUtils {
    fun getTestState(testingType: String?, endDate: String?): String {
        // Capitalises only the first character, so "beta" becomes "Beta". A null type gives an
        // empty string.
        val type = testingType?.replaceFirstChar {
            it.titlecase(Locale.getDefault())
        } ?: ""

        return buildString {
            append(type)
            if (!endDate.isNullOrEmpty()) {
                val timeLeftInSeconds = (DateTimeHelper.timeLeftMillis(endDate) / 1000).toInt()
                val timeLeft = DateTimeHelper.formatRemainingTime(timeLeftInSeconds)
                // When the formatter returns a blank string, the "Ends in" part is left out and
                // only the type remains.
                if (timeLeft.isNotBlank()) {
                    append(" | Ends in ")
                    append(timeLeft)
                }
            }
        }
    }

    fun getTestProgress(start: String?, end: String?): Pair<Int, Int> {
        val maxValue = 100
        val progressValue = when {
            !start.isNullOrEmpty() && !end.isNullOrEmpty() -> {
                val startMillis = DateTimeHelper.toTimeMillis(start)
                val endMillis = DateTimeHelper.toTimeMillis(end)
                if (endMillis > startMillis) {
                    // Elapsed share of the window as a percentage. With start 0, end 1000 and now
                    // 250, this gives 25. The value is not clamped, so it goes past 100 after the
                    // end date and below 0 before the start.
                    val currentMillis = System.currentTimeMillis()
                    ((currentMillis - startMillis) * maxValue / (endMillis - startMillis)).toInt()
                } else {
                    0
                }
            }
            else -> 0
        }
        // The maximum comes first and the current progress second.
        return maxValue to progressValue
    }
}
