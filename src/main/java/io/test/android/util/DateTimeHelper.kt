/*
 * Converts between server timestamps, epoch values and display strings. parseDate reads server
 * dates as UTC, and toTimeMillis and timeLeftMillis build on it, returning 0 when parsing fails.
 * The other helpers turn second or millisecond counts into relative phrases, zero-padded fields or
 * countdown text. Where a Context is passed, they use its string and plural resources.
 */
package io.test.android.util

import android.content.Context
import android.util.Log

import io.test.android.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeHelper {
    const val CONFIRMATION_TIME_TOTAL = 1800000

    /**
     * Expects timestamps ending in a literal Z; parseDate reads them as UTC.
     */
    private const val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private const val displayPattern = "yyyy-MM-dd h:mma"

    /**
     * Created once on first use and then reused by reformatServerDate.
     */
    val displayDateFormat by lazy { SimpleDateFormat("dd MMM yyyy hh:mm aaa", Locale.getDefault()) }

    fun millsToDateString(mills: Long?): String {
        if (mills == null) return ""
        val date = Date(mills)
        val dateFormat = SimpleDateFormat(displayPattern, Locale.getDefault())
        return dateFormat.format(date)
    }

    fun parseDate(date: String): Date? {
        val format = SimpleDateFormat(pattern, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Any parse failure is logged and turned into null, which the callers map to 0.
        return try {
            format.parse(date)
        } catch (t: Throwable) {
            Log.d("DATE FORMATTING", "Wrong date format: $date")
            null
        }
    }

    /**
     * Null or unparseable input yields 0 rather than an exception.
     */
    fun toTimeMillis(expireAt: String?): Long = expireAt?.let { parseDate(it)?.time } ?: 0

    /**
     * Integer division truncates, so 47 hours of milliseconds gives 1.
     */
    fun millisToDays(millis: Long): Long {
        return millis / (1000 * 60 * 60 * 24)
    }

    fun secondsToMinutesOrHours(seconds: Int): String {
        return when {
            seconds < 60 -> "$seconds sec"
            seconds < 3600 -> "${seconds / 60} min"
            else -> "${seconds / 3600} h"
        }
    }

    fun timeLeftMillis(expireAt: String): Long {
        // The result goes negative once expireAt has passed, and it is 0 if the string cannot be
        // parsed.
        return parseDate(expireAt)?.let { it.time - System.currentTimeMillis() } ?: 0
    }

    fun millisToMinutesString(millis: Long): String {
        // Counts total minutes, not minutes within the hour. For example, 3,725,000 ms gives "62",
        // while millisToSecondsString gives "05" for the same value.
        val seconds = millis / 1000 / 60
        return if (seconds < 10) "0$seconds" else "$seconds"
    }

    fun millisToSecondsString(millis: Long): String {
        val seconds = millis / 1000 % 60
        return if (seconds < 10) "0$seconds" else "$seconds"
    }

    fun integerToString(value: Int): String {
        return if (value < 10) "0$value" else "$value"
    }

    fun calculateTimePassed(timestamp: Long?, context: Context): String {
        return if (timestamp != null) {

            // Here the timestamp is in seconds since the epoch, unlike
            // calculateTimePassedWithMonths, which takes milliseconds.
            val timeInSec = (System.currentTimeMillis() / 1000) - timestamp

            // For example, an age of 7,200 seconds falls in the hour band and gives "2 hours ago"
            // through the plural resource. Ages over 518,400 seconds, and negative ones, fall
            // through to the absolute date.
            if (timeInSec in 0..30) {
                context.getString(R.string.just_now)
            } else if (timeInSec in 31..59) {
                context.getString(R.string.one_min_ago)
            } else if (timeInSec in 60..3599) {
                (timeInSec / 60).let { minutesFromSec ->
                    "$minutesFromSec ${context.resources
                        .getQuantityString(R.plurals.minutes, minutesFromSec.toInt())} ago"
                }
            } else if (timeInSec in 3600..86399) {
                (timeInSec / 3600).let { hoursFromSec ->
                    "$hoursFromSec ${context.resources
                        .getQuantityString(R.plurals.hours, hoursFromSec.toInt())} ago"
                }
            } else if (timeInSec in 86400..518400) {
                (timeInSec / 86400).let { daysFromSec ->
                    "$daysFromSec ${context.resources
                        .getQuantityString(R.plurals.days, daysFromSec.toInt())} ago"
                }
            } else {
                // Converted back to milliseconds because millsToDateString expects them.
                val correctTimestamp = timestamp * 1000
                millsToDateString(correctTimestamp)
            }
        } else ""
    }

    /**
     * Takes the timestamp in milliseconds and counts months as 30-day blocks. An age of 2,592,000
     * seconds still reads "30 days", and one second more becomes "1 month".
     */
    fun calculateTimePassedWithMonths(timestamp: Long?, context: Context): String {
        return if (timestamp != null) {

            val timeInSec = (System.currentTimeMillis() - timestamp) / 1000

            // A negative age, from a timestamp in the future, also lands in this "just now"
            // branch.
            if (timeInSec <= 30)
                context.getString(R.string.just_now)
            else if (timeInSec in 31..59)
                context.getString(R.string.one_min_ago)
            else if (timeInSec in 60..3599)
                (timeInSec / 60).let { minutesFromSec ->
                    "$minutesFromSec ${context.resources
                        .getQuantityString(R.plurals.minutes, minutesFromSec.toInt())} ago"
                }
            else if (timeInSec in 3600..86399)
                (timeInSec / 3600).let { hoursFromSec ->
                    "$hoursFromSec ${context.resources
                        .getQuantityString(R.plurals.hours, hoursFromSec.toInt())} ago"
                }
            else if (timeInSec in 86400..2592000) {
                (timeInSec / 86400).let { daysFromSec ->
                    "$daysFromSec ${context.resources
                        .getQuantityString(R.plurals.days, daysFromSec.toInt())} ago"
                }
            } else {
                (timeInSec / 2592000).let { monthFromSec ->
                    "$monthFromSec ${context.resources
                        .getQuantityString(R.plurals.months, monthFromSec.toInt())} ago"
                }
            }
        } else ""
    }

    fun reformatServerDate(serverDate: String): String {
        return try {
            // An unparseable string does not throw here; toTimeMillis turns it into 0, which is
            // then formatted as the epoch.
            val adjustedTimestamp = toTimeMillis(serverDate)
            displayDateFormat.format(Date(adjustedTimestamp))
        } catch (t: Throwable) {
            displayDateFormat.format(Date())
        }
    }

    /**
     * Shows only the largest unit, truncated. Exactly 86,400 seconds is not above the day limit,
     * so it reads "Ends in 24 hours", and 7,200 reads "Ends in 2 hours". Zero or negative input
     * gives an empty string.
     */
    fun formatRemainingTimeWithPrefix(remainingSeconds: Int, prefix: String = "Ends in "): String {
        return if (remainingSeconds > 0) {
            StringBuilder(prefix).apply {
                when {
                    remainingSeconds > 86400 -> {
                        val value = remainingSeconds / 86400
                        append(value)
                        append(if (value == 1) " day" else " days")
                    }
                    remainingSeconds >= 3600 -> {
                        val value = remainingSeconds / 3600
                        append(value)
                        append(if (value == 1) " hour" else " hours")
                    }
                    remainingSeconds >= 60 -> {
                        val value = remainingSeconds / 60
                        append(value)
                        append(if (value == 1) " min" else " mins")
                    }
                    else -> {
                        append(remainingSeconds)
                        append(if (remainingSeconds == 1) " sec" else " secs")
                    }
                }
            }.toString()
        } else ""
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds by repeated subtraction. When there
     * are days, the result is "Nd HH:MM" and the seconds are dropped; otherwise an optional "Nh "
     * prefix comes before "MM:SS". For example, 90,061 gives "1d 01:01" and 3,725 gives "1h
     * 02:05". Exactly 86,400 gives "24h 00:00", and 0 or less gives "".
     */
    fun formatRemainingTime(remainingTime: Int): String {
        var remainingSeconds = remainingTime
        val strBuilder = StringBuilder()

        if (remainingSeconds > 0) {
            var days = 0
            var hours = 0
            var minutes = 0

            if (remainingSeconds > 86400) {
                days = remainingSeconds / 86400
                remainingSeconds -= 24 * 3600 * days
            }

            if (remainingSeconds >= 3600) {
                hours = remainingSeconds / 3600
                remainingSeconds -= 3600 * hours
            }

            if (remainingSeconds >= 60) {
                minutes = remainingSeconds / 60
                remainingSeconds -= 60 * minutes
            }

            if (days > 0) {
                strBuilder.append("${days}d ")
                    .append(String.format("%02d", hours))
                    .append(":")
                    .append(
                        String.format("%02d", minutes)
                    )
                return strBuilder.toString()
            }

            if (hours > 0) {
                strBuilder.append("${hours}h ")
            }

            strBuilder
                .append(String.format("%02d", minutes))
                .append(":")
                .append(
                    String.format("%02d", remainingSeconds)
                )
        }
        return strBuilder.toString()
    }
}
