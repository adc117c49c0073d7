package nz.co.dorrifen.one.payments

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * The payment frequencies offered on the transfer form, by label, and the codes the bank takes
 * for them. Daily payments run on business days, so they cannot start on a weekend.
 */
class FrequencyCodeProvider {

    fun getFrequencies(date: LocalDate): Array<String> =
        codes.keys.filterNot { isDateUnavailable(it, date) }.toTypedArray()

    /** Only a one-off payment: for the accounts recurring payments cannot use. */
    fun getLimitedFrequencies(): Array<String> = arrayOf(ONE_OFF)

    fun getFrequencyCode(label: String, date: LocalDate): String? = codes[label]

    fun isDateUnavailable(label: String?, date: LocalDate): Boolean =
        label == DAILY && (date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY)

    companion object {
        const val ONE_OFF = "One-off"
        const val DAILY = "Daily (Every business day)"

        private val codes = linkedMapOf(
            ONE_OFF to ONE_OFF,
            DAILY to "D",
            "Weekly" to "W",
            "Fortnightly" to "F",
            "Every four weeks" to "4W",
            "Monthly" to "M",
            "Every two months" to "2M",
            "Quarterly" to "Q",
            "Every six months" to "6M",
            "Yearly" to "Y",
        )
    }
}
