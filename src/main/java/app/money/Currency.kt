/*
 * Pairs a currency code with its decimal places, with NZD predefined.
 */
package app.money

data class Currency(
	val code: String,
	val numberOfDecimalPlaces: Int,
) {


	val isNzd: Boolean get() = code == nzd.code

	companion object {
		val nzd = Currency(
			code = "NZD",
			numberOfDecimalPlaces = 2,
		)


	}
}
