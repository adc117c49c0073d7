/*
 * Holds an amount with its currency and parses display strings with "$", commas and CR or DR
 * suffixes into signed amounts.
 */
package app.money

import java.math.BigDecimal

data class Money(
	val amount: BigDecimal,
	val currency: Currency
) {
	companion object {
		fun parse(moneyString: String, currency: Currency): Money {
			var clean = moneyString.replace("$", "")
				.replace(",", "").replace(" CR", "")

			var isPositive = true

			// Either a " DR" suffix or a leading minus makes the amount negative; for example,
			// "$1,234.50 DR" gives -1234.50.
			if (clean.contains(" DR")) {
				clean = clean.replace(" DR", "")
				isPositive = false
			}

			if (clean.startsWith("-")) {
				clean = clean.replace("-", "")
				isPositive = false
			}

			val bigDecimal = if (isPositive) BigDecimal(clean) else BigDecimal(clean).negate()

			return Money(
				amount = bigDecimal,
				currency = currency
			)
		}
	}
}
