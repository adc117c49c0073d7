/*
 * Renders a Double as US-format text at the currency's exponent, for Money's Double constructor to
 * parse.
 */
@file:JvmName("MoneyKt")

package nz.co.dorrifen.one.model.money

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.sign

fun formatForLocale(d: Double, currency: Currency): String {
    if (d.isNaN()) {
        throw NumberFormatException("No value specified")
    }
    val moneyDecimalFormat = DecimalFormat("#,##0.###", DecimalFormatSymbols(Locale.US))
    // Rounds away from zero, so 2.001 becomes "2.01" and -2.001 becomes "-2.01".
    moneyDecimalFormat.roundingMode = if (sign(d) == -1.0) RoundingMode.FLOOR else RoundingMode.CEILING
    moneyDecimalFormat.minimumFractionDigits = currency.exponent
    moneyDecimalFormat.maximumFractionDigits = currency.exponent
    return String.format( Locale.US, moneyDecimalFormat.format(d) )
}
