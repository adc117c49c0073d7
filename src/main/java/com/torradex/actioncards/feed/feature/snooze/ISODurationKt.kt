/*
 * Wraps threeten Period.parse and Duration.parse so that a malformed component is logged through
 * Logger and returns null instead of throwing.
 */
@file:JvmName("ISODurationKt")

package com.torradex.actioncards.feed.feature.snooze

import com.torradex.actioncards.feed.lib.Logger
import org.threeten.bp.Duration
import org.threeten.bp.Period

fun parseDateDuration(dateDuration: String): Period? {
    return try {
        val period = Period.parse(dateDuration)
        period
    } catch (error: Exception) {
        Logger.error(error, "Failed to parse date component of ISO-8601 duration ($dateDuration).")
        null
    }
}

/**
 * The input must already carry the "PT" prefix, which ISODuration.parse adds to the text after
 * "T".
 */
fun parseTimeDuration(timeDuration: String): Duration? {
    return try {
        val duration = Duration.parse(timeDuration)
        duration
    } catch (error: Exception) {
        Logger.error(error, "Failed to parse time component of ISO-8601 duration ($timeDuration).")
        null
    }
}
