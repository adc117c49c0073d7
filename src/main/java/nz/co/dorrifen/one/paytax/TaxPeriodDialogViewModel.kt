/*
 * Turns a tax type's periods and a span of years around today into two picker wheels, and turns
 * the chosen pair into a period end date. initialise must run first, to sort the periods and fill
 * both wheels. The change handlers then track the wheels, and onDone sends the end date once.
 */
package nz.co.dorrifen.one.paytax

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.common.SingleLiveEvent
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.paytax.model.TaxPeriod
import nz.co.dorrifen.one.paytax.model.TaxType
import nz.co.dorrifen.one.service.DateProvider
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import viewmodel.BaseViewModel
import java.util.Locale

/**
 * The tax period picker: the first wheel picks the year, the second the period of the tax type
 * that ends in it. Done hands back the period's end date.
 */
class TaxPeriodDialogViewModel(dateProvider: DateProvider) : BaseViewModel() {

    /**
     * With today in year Y, this is Y-2 through Y+1: four entries, with index 0 being Y-2.
     */
    private val years = (dateProvider.today().year - YEARS_BACK..dateProvider.today().year + YEARS_AHEAD).toList()
    private var periods: List<TaxPeriod> = emptyList()

    val periodOptions = MutableLiveData<Array<String>>()
    val subPeriodOptions = MutableLiveData<Array<String>>()
    val selectedPeriodIndex = MutableLiveData(0)
    val selectedSubPeriodIndex = MutableLiveData(0)
    val doneEnabled: LiveData<Boolean> = MutableLiveData(false)
    val selectedTaxPeriod = SingleLiveEvent<LocalDate>()

    /** The done button's description. */
    fun doneDescription(): Int = R.string.pay_tax_tax_period_done

    fun initialise(taxType: TaxType?, defaultPeriodDate: LocalDate?) {
        // Sorted by month then day, so the wheel order follows the calendar; a null tax type gives
        // no periods and keeps done disabled.
        periods = taxType?.periods.orEmpty().sortedWith(compareBy({ it.periodMonth }, { it.periodDay }))
        periodOptions.value = years.map { it.toString() }.toTypedArray()
        subPeriodOptions.value = periods.map { periodEnd(years[0], it).format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)) }.toTypedArray()
        val date = defaultPeriodDate ?: return updateDone()
        selectedPeriodIndex.value = years.indexOf(date.year).coerceAtLeast(0)
        // Only the month is matched, so the first period in that month is chosen; with no match,
        // the selection falls back to index 0.
        selectedSubPeriodIndex.value = periods.indexOfFirst { it.periodMonth.toInt() == date.monthValue }.coerceAtLeast(0)
        updateDone()
    }

    fun onPeriodChanged(index: Int) {
        selectedPeriodIndex.value = index
    }

    fun onSubPeriodChanged(index: Int) {
        selectedSubPeriodIndex.value = index
    }

    fun onDone() {
        // An index past the periods sends nothing; the year index must lie within years.
        val period = periods.getOrNull(selectedSubPeriodIndex.value ?: 0) ?: return
        selectedTaxPeriod.value = periodEnd(years[selectedPeriodIndex.value ?: 0], period)
    }

    private fun updateDone() {
        (doneEnabled as MutableLiveData).value = periods.isNotEmpty()
    }

    /** The period's end day in the year, the month's last day where the month is shorter. */
    private fun periodEnd(year: Int, period: TaxPeriod): LocalDate {
        val month = YearMonth.of(year, period.periodMonth.toInt())
        // Day 31 of month 6 gives the 30th, and day 29 of month 2 gives the 28th outside leap
        // years.
        return month.atDay(minOf(period.periodDay.toInt(), month.lengthOfMonth()))
    }

    companion object {
        private const val YEARS_BACK = 2
        private const val YEARS_AHEAD = 1
    }
}
