/*
 * Converts Money to text and back for one Currency, using a US-locale number format fixed to that
 * currency's exponent.
 */
package nz.co.dorrifen.one.model.money

import java.math.BigDecimal
import java.text.NumberFormat

class MoneyFormatter( val currency : Currency ) {

    /**
     * Every format call shares this instance and resets its grouping flag. US symbols give '.' for
     * decimals and ',' for grouping, the same comma that parse strips.
     */
    private val decimalFormat = NumberFormat.getInstance( java.util.Locale.US)

    init {
        decimalFormat.minimumFractionDigits = currency.exponent
        decimalFormat.maximumFractionDigits = currency.exponent
    }

    // signed = false formats the absolute amount
    fun format(money: Money, appendCurrencyCode: Boolean = true, format: Boolean = true, signed: Boolean = true): String {
        var localAmount = money.amount
        if (money.nan) {
            return ""
        }
        if (!signed) {
            localAmount = localAmount.abs()
        }
        val isCredit = localAmount.signum() == -1
        decimalFormat.isGroupingUsed = format
        // Fraction digits are pinned to the exponent, so 1.5 in a two-digit currency prints as
        // "1.50".
        var f = decimalFormat.format(localAmount)
        if (appendCurrencyCode && currency.symbolPrefix.isNotEmpty()) {
            if (isCredit) {
                // Moves the sign in front of the prefix, so -5 with prefix "$" becomes "-$5.00".
                f = f.trimStart('-')
                f = "-" + currency.symbolPrefix + f
            } else f = currency.symbolPrefix + f
        } else if (appendCurrencyCode && currency.symbolSuffix.isNotEmpty()) {
            f += currency.symbolSuffix
        }
        return f
    }

    fun parse(amount: String): Money {
        var _amount = amount
        // "CR" is simply dropped, while "DR" adds a leading minus, so "12.50 DR" parses as -12.50.
        // The DR check reads the original input.
        if (_amount.contains("CR")) {
            _amount = _amount.replace("CR", "").trim()
        }
        if (amount.contains("DR")) {
            _amount = "-" + _amount.replace("DR", "").trim()
        }
        if (currency.exponent == 0 && _amount.contains('.')) {
            throw NumberFormatException("Unexpected decimal separator character '.' for input string '$_amount'")
        }
        if (_amount.contains(",")) {
            _amount = _amount.replace(",", "")
        }
        if (_amount.contains(currency.symbolPrefix)) {
            _amount = _amount.replace(currency.symbolPrefix, "")
        }
        if (_amount.isEmpty()) {
            throw NumberFormatException("Digits expected, none found for empty input string")
        }
        for (c in _amount) {
            if (!c.isDigit() && c != '.' && c != '-') {
                throw NumberFormatException("Invalid character '$c' for input string '$_amount'")
            }
        }
        // With exponent 2, "3.456" is rejected here rather than rounded. That keeps the
        // non-rounding setScale below from throwing.
        if (currency.exponent > 0 && _amount.contains('.') && _amount.substringAfter('.').length > currency.exponent) {
            throw NumberFormatException("Too many fractional digits for input string '$_amount'")
        }
        return Money( BigDecimal( _amount).setScale(currency.exponent),currency)
    }

}
