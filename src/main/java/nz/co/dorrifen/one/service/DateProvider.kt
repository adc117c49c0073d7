/*
 * Gives the current New Zealand date and turns dates into display text. It uses string resources
 * for today and tomorrow, and a locale-aware pattern for every other date.
 */
package nz.co.dorrifen.one.service

import android.content.Context
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.resources.ResourceIds

open class DateProvider(private val context: Context) {

    // The current date as seen in New Zealand
    fun today(): LocalDate = LocalDateTime.ofInstant(
        ZonedDateTime.of(currentDateTime(), systemZone()).toInstant(),
        nzZone(),
    ).toLocalDate()

    /**
     * The default today is computed on each call. Only exact equality with today or the day after
     * picks a word, so earlier dates and later ones both use the pattern.
     */
    fun formatDate(date: LocalDate, today: LocalDate = today(), formatPattern: String = "EEE, d MMM yyyy"): String {
        return when (date) {
            today -> context.getString(ResourceIds.today)
            nextDay(today) -> context.getString(ResourceIds.tomorrow)
            else -> date.format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault()))
        }
    }

    private fun nextDay(today: LocalDate): LocalDate = today.plusDays(1)

    fun currentDateTime(): LocalDateTime = LocalDateTime.now()

    /**
     * today() reads the wall-clock time in this zone and then converts it to the NZ zone.
     */
    fun systemZone(): ZoneId = ZoneId.systemDefault()
    fun nzZone(): ZoneId = ZoneId.of("NZ")
}
