/*
 * Puts the sign first, then "$" for NZD or the code, then grouped digits; for example, -1234.5 NZD
 * gives "-$1,234.50".
 */
package app.money

import java.math.BigDecimal
import java.util.Locale

fun Money.format2(): String {
	return buildString {

		if (this@format2.amount < BigDecimal.ZERO) {
			append("-")
		}

		if (this@format2.currency.isNzd) {
			append("$")
		} else {
			append(currency.code + " ")
		}

		append(
			String.format(
				Locale.ENGLISH,
				"%,.${currency.numberOfDecimalPlaces}f",
				amount.abs()
			)
		)
	}.toString()
}
