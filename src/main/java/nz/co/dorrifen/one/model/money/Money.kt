/*
 * Holds a BigDecimal amount in one Currency, or marks the amount as unavailable through the nan
 * flag. Arithmetic, formatting and comparison all check that flag first. Double, Float and String
 * inputs are all turned into text and passed through MoneyFormatter.parse, so they share its
 * validation and scaling.
 */
package nz.co.dorrifen.one.model.money

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class Money : Comparable<Money>, Serializable {

    var amount: BigDecimal
        private set
    var currency: Currency
        private set
    var nan: Boolean = false
        private set

    /**
     * The double is first rendered by formatForLocale, which rounds away from zero to the
     * currency's exponent. For example, 1.231 in a two-digit currency becomes "1.24", and parse
     * then yields 1.24.
     */
    constructor(amount: Double, currency: Currency): this(formatForLocale(amount, currency), currency)

    constructor(amount: Float, currency: Currency): this(amount.toDouble(), currency)

    constructor(amount: String, currency: Currency) {
        val money = MoneyFormatter(currency).parse(amount)
        this.amount = money.amount
        this.currency = money.currency
    }

    constructor(unavailable: Currency) {
        this.amount = BigDecimal.ZERO
        this.currency= unavailable
        this.nan = true
    }

    constructor(amount: BigDecimal, currency: Currency) {
        this.amount = amount
        this.currency = currency
    }

    /**
     * @throws NumberFormatException if amount was unavailable
     */
    fun asDouble(): Double {
        if (nan) throw NumberFormatException("Cannot get amount value for an unavailable amount")
        // Rounds half up to the exponent before converting, so 2.345 in a two-digit currency gives
        // 2.35.
        return amount.setScale(currency.exponent, RoundingMode.HALF_UP).toDouble()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Money

        // BigDecimal equality also compares scale, so 1.0 and 1.00 are unequal here even though
        // compareTo returns 0 for them.
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (nan != other.nan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + nan.hashCode()
        return result
    }

    operator fun minus(increment: Money): Money {
        // A currency mismatch or an unavailable operand gives an unavailable result in the
        // argument's currency, not in this one.
        return if (increment.currency == currency && !nan && !increment.nan) {
            Money(amount.subtract(increment.amount), currency)
        } else {
            Money(increment.currency)
        }
    }

    operator fun plus(increment: Money): Money {
       return if (increment.currency == currency && !nan && !increment.nan) {
            Money(amount.add(increment.amount), currency)
        } else {
            Money(increment.currency)
        }
    }

    fun stringValue(): String {
        if (nan) return ""
        val moneyFormat = MoneyFormatter(currency)
        return moneyFormat.format(this, false, false, true)
    }

    fun stringValueWithSymbol(): String {
        if (nan) return ""
        val moneyFormat = MoneyFormatter(currency)
        return moneyFormat.format(this, true, true, true)
    }

    operator fun unaryMinus(): Money {
        if (nan) return Money(currency)
        return Money(amount!!.negate(), currency)
    }

    override operator fun compareTo(other: Money): Int {
        // Two unavailable amounts compare equal whatever their currencies. Otherwise an
        // unavailable receiver or a different currency gives -1.
        return if (nan && other.nan) {
            return 0
        } else if (nan || currency != other.currency) {
            return -1
        } else amount!!.compareTo(other.amount)
    }
}
