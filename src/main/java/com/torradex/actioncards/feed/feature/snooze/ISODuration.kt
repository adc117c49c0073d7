/*
 * Holds an ISO-8601 duration as separate year, month, day and second counts, built by parse from a
 * string and applied to a LocalDateTime with addedToDate. parse splits the string at "T", reads
 * the date part as a threeten Period and the time part as a Duration, and turns any part that
 * fails to parse into zero.
 */
package com.torradex.actioncards.feed.feature.snooze

import androidx.annotation.Keep
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Period

@Keep
public data class ISODuration(
    val years: Long,
    val months: Long,
    val days: Long,
    val seconds: Long
) {

    /**
     * Fields are added from largest to smallest unit, and the order matters. Adding a month to the
     * 31st clamps to the shorter month's last day, so adding days first could give a different
     * result.
     */
    fun addedToDate(date: LocalDateTime):
            LocalDateTime = date
                .plusYears(years)
                .plusMonths(months)
                .plusDays(days)
                .plusSeconds(seconds)

    companion object {

        fun parse(durationString: String?): ISODuration? {
            if (durationString == null) return null

            // More than one "T" gives three or more parts and returns null. For "P1DT2H" the parts
            // are "P1D" and "2H".
            val components = durationString.split("T")
            val dateDuration: Period?
            val timeDuration: Duration?

            when (components.size) {
                1 -> {
                    // this is date duration only
                    dateDuration = parseDateDuration(components[0])
                    timeDuration = Duration.ZERO
                }
                2 -> {
                    // this is date duration & time duration
                    val dateString = components[0]
                    val timeString = components[1]

                    // A bare "P" before "T" means no date part, and Period.parse would reject it
                    // on its own.
                    dateDuration = if (dateString == "P") {
                        Period.ZERO
                    } else {
                        parseDateDuration(dateString)
                    }

                    timeDuration = parseTimeDuration("PT$timeString")
                }
                else -> {
                    // not valid input
                    return null
                }
            }

            // A component whose parse failed is null and counts as zero, so a bad string still
            // yields a duration. "P1DT2H" gives days 1 and seconds 7200, and any fraction of a
            // second is dropped.
            return ISODuration(
                dateDuration?.years?.toLong() ?: 0L,
                dateDuration?.months?.toLong() ?: 0L,
                dateDuration?.days?.toLong() ?: 0L,
                timeDuration?.seconds ?: 0L
            )
        }
    }
}
