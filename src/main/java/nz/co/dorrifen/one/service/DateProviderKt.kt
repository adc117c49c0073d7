/*
 * Builds a java.util.Date at local midnight from year minus 1900 and a zero-based month.
 */
@file:JvmName("DateProviderKt")

package nz.co.dorrifen.one.service

import java.util.Date
import org.threeten.bp.LocalDate

fun LocalDate.toLegacyDate(): Date {
    return Date(year - 1900, monthValue - 1, dayOfMonth)
}
