/*
 * Drives the pay tax form. initialize loads the IRD number, the tax types and the accounts valid
 * for pay tax. Picker screens open through one-shot events and answer through the select methods,
 * and onPayClicked validates the form before asking for confirmation. The confirm button runs pay,
 * which posts the form as a positional array, applies the returned balances to the account stores
 * and sends the success message through accountsNavigationEvent. The edited flag drives canExit:
 * account, tax type and amount edits set it, and a successful payment or confirmExit clears it.
 */
package nz.co.dorrifen.one.paytax

import android.content.Context
import android.text.InputFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.databinding.common.ErrorMessages
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent
import app.account2.AccountBalancesUpdate
import app.payment.PaymentResult
import app.transfer.injection.DateRange
import featureflags.FeatureFlagChecker
import http.HttpRestTemplate
import interactor.AccountsInteractor
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.model.StatementDetails
import nz.co.dorrifen.one.paytax.dto.TaxPaymentErrorDTO
import nz.co.dorrifen.one.paytax.model.TaxType
import nz.co.dorrifen.one.paytax.service.IRDNumberService
import nz.co.dorrifen.one.paytax.service.TaxPaymentService
import nz.co.dorrifen.one.paytax.service.TaxTypeService
import nz.co.dorrifen.one.service.AccountsRepository
import nz.co.dorrifen.one.service.DateProvider
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.service.dto.AccountsBalanceUpdate
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import result.IRDNumberResult
import result.TaxTypesResult
import viewmodel.BaseViewModel
import java.math.BigDecimal
import java.util.Locale

/**
 * The pay tax form: the customer's IRD number, an account that may pay tax, the tax type and its
 * period, the date and the amount. Pay asks for confirmation, then pays the tax department and
 * returns to the accounts.
 */
class PayTaxViewModel(
    private val context: Context,
    private val accountsRepository: AccountsRepository,
    private val irdNumberService: IRDNumberService,
    private val taxTypeService: TaxTypeService,
    private val taxPaymentService: TaxPaymentService,
    private val dateProvider: DateProvider,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val accountsInteractor: AccountsInteractor,
) : BaseViewModel() {

    /** What a dialog shows and what its buttons do. */
    data class DialogContent(
        val title: String?,
        val message: String,
        val isCancelable: Boolean = true,
        val hasPositiveButton: Boolean = true,
        val positiveButtonText: String = "OK",
        val onPositiveClick: () -> Unit = {},
        val hasNegativeButton: Boolean = false,
        val negativeButtonText: String = "",
        val onNegativeClick: () -> Unit = {},
    )

    /**
     * Filled by initialize; until it finishes, opening the account or tax type list shows an empty
     * list.
     */
    private var accounts: List<Account> = emptyList()
    private var taxTypes: List<TaxType> = emptyList()
    private var statementDetails: StatementDetails? = null
    /**
     * Set by account, tax type and amount changes only; date, period and statement changes leave
     * it as it is.
     */
    private var edited = false

    val irdNumber = MutableLiveData<String?>()
    val selectedAccount = MutableLiveData<Account?>()
    val selectedTaxType = MutableLiveData<TaxType?>()
    val selectedTaxPeriod = MutableLiveData<LocalDate?>()
    val date = MutableLiveData(dateProvider.today())
    val dateLabel: LiveData<String> = date.map { dateProvider.formatDate(it) }
    /**
     * Uses the full English month name; a null period gives a null label.
     */
    val taxPeriodLabel: LiveData<String?> = selectedTaxPeriod.map { it?.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)) }
    val amount = MutableLiveData("")
    val amountErrorText = MutableLiveData<String?>()
    val statementLabel = MutableLiveData<String?>()

    /**
     * Limits amount input to digits with at most two decimals and at most 12 characters.
     */
    val amountFilters = MutableLiveData<Array<InputFilter>>(arrayOf(AmountFilter(), InputFilter.LengthFilter(MAX_AMOUNT_LENGTH)))
    val accountErrorEnabled = MutableLiveData(false)
    val taxTypeErrorEnabled = MutableLiveData(false)
    val taxPeriodErrorEnabled = MutableLiveData(false)
    val dateErrorEnabled = MutableLiveData(false)
    val amountErrorEnabled = MutableLiveData(false)

    val accountsListEvent = SingleLiveEvent<List<Account>>()
    val taxTypesListEvent = SingleLiveEvent<List<TaxType>>()
    val taxPeriodDialogEvent = SingleLiveEvent<Unit>()
    val datePickerEvent = SingleLiveEvent<DateRange>()
    val statementDetailsEvent = SingleLiveEvent<StatementDetails?>()
    val dialogEvent = SingleLiveEvent<DialogContent>()
    val errorDialogEvent = SingleLiveEvent<DialogContent>()
    val toastEvent = SingleLiveEvent<String>()
    val accountsNavigationEvent = SingleLiveEvent<String>()
    val stringResourceEvent = SingleLiveEvent<ErrorMessages.ErrorMessage>()
    val hideKeyboardEvent = SingleLiveEvent<Unit>()
    val exitConfirmationEvent = SingleLiveEvent<Unit>()
    val navigateBackEvent = SingleLiveEvent<Unit>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    fun initialize() {
        loadingEvent.value = true
        viewModelScope.launch {
            // Each lookup shows its own generic error dialog on failure and the rest still runs,
            // so a failed IRD lookup leaves irdNumber null while tax types and accounts still
            // load.
            when (val result = irdNumberService.getIRDNumber()) {
                is IRDNumberResult.Success -> irdNumber.value = result.irdNumber
                is IRDNumberResult.Failure -> showError(context.getString(R.string.generic_error))
            }
            when (val result = taxTypeService.getTaxTypes()) {
                is TaxTypesResult.Success -> taxTypes = result.taxTypes
                is TaxTypesResult.Failure -> showError(context.getString(R.string.generic_error))
            }
            // Keeps only accounts for which isValidForPayTax holds; null data gives an empty list.
            accounts = accountsRepository.fetchAccounts().data.orEmpty().filter { it.isValidForPayTax() }
            loadingEvent.value = false
        }
    }

    /**
     * Until initialize sets the number, the description is formatted with an empty string.
     */
    fun titleDescription(): String = context.getString(R.string.pay_tax_ird_number_description, irdNumber.value.orEmpty())

    fun hintDescription(): String = context.getString(R.string.pay_tax_hint)

    fun onTitleFocused() = SingleEventHelper.trigger(hideKeyboardEvent)

    fun onAmountKeyPressed() {
        amountErrorEnabled.value = false
        amountErrorText.value = null
        edited = true
    }

    fun onAccountClicked() {
        accountsListEvent.value = accounts
    }

    fun onTaxTypeFocused() {
        taxTypesListEvent.value = taxTypes
    }

    /**
     * A period needs a type first: without one, the tax type field shows its error instead of the
     * dialog.
     */
    fun onTaxPeriodClicked() {
        if (selectedTaxType.value == null) {
            taxTypeErrorEnabled.value = true
        } else {
            SingleEventHelper.trigger(taxPeriodDialogEvent)
        }
    }

    /** Today up to the last day a payment may be dated, in UTC milliseconds as the picker takes them. */
    fun onDateClicked() {
        val today = dateProvider.today()
        // The picker gets the current date as its selection, today as the earliest day and today
        // plus 179 days as the latest, each as UTC-midnight milliseconds. A null date falls back
        // to today.
        datePickerEvent.value = DateRange(millis(date.value ?: today), millis(today), millis(today.plusDays(LATEST_DAYS)))
    }

    fun onStatementDetailsClicked() {
        statementDetailsEvent.value = statementDetails
    }

    fun selectAccount(accountId: Int) {
        // An id that is not among the loaded accounts leaves no account selected, which
        // onPayClicked then flags.
        selectedAccount.value = accounts.firstOrNull { it.id == accountId }
        accountErrorEnabled.value = false
        edited = true
    }

    fun selectTaxType(taxType: TaxType?) {
        // A different type clears the period, so a period is kept only with the type it was chosen
        // under; reselecting the same type keeps it.
        if (taxType != selectedTaxType.value) {
            selectedTaxPeriod.value = null
        }
        selectedTaxType.value = taxType
        taxTypeErrorEnabled.value = false
        edited = true
    }

    fun selectTaxPeriod(period: LocalDate?) {
        // Choosing a period does not mark the form as edited.
        selectedTaxPeriod.value = period
        taxPeriodErrorEnabled.value = false
    }

    fun selectDate(dateMillis: Long) {
        // Picker values are UTC midnight, so floorDiv by the day length gives the epoch day; for
        // example, 172,800,000 gives day 2. floorDiv also rounds negative values down, not toward
        // zero.
        date.value = LocalDate.ofEpochDay(Math.floorDiv(dateMillis, MILLIS_PER_DAY))
        dateErrorEnabled.value = false
    }

    fun setStatementDetails(details: StatementDetails) {
        statementDetails = details
        // Joins the non-null particular, code and reference with spaces; "Tax", null and "Q1" give
        // "Tax Q1", and all null gives null.
        statementLabel.value = listOfNotNull(details.fromParticular, details.fromCode, details.fromReference).joinToString(" ").ifBlank { null }
    }

    fun onPayClicked() {
        SingleEventHelper.trigger(hideKeyboardEvent)
        // Empty or unparsable text gives null, which is an invalid amount, as are zero and
        // negative values.
        val payment = amount.value?.toBigDecimalOrNull()
        // All checks run before the early return, so every missing field shows its error at once;
        // the date is not checked.
        accountErrorEnabled.value = selectedAccount.value == null
        taxTypeErrorEnabled.value = selectedTaxType.value == null
        taxPeriodErrorEnabled.value = selectedTaxPeriod.value == null
        amountErrorEnabled.value = payment == null || payment.signum() <= 0
        if (amountErrorEnabled.value == true) {
            // The message comes back through the callback and lands in amountErrorText.
            stringResourceEvent.value = ErrorMessages.ErrorMessage(R.string.pay_tax_amount_error) { amountErrorText.value = it }
        }
        if (accountErrorEnabled.value == true || taxTypeErrorEnabled.value == true || taxPeriodErrorEnabled.value == true ||
            amountErrorEnabled.value == true
        ) {
            return
        }
        // After the checks above, the account, tax type and payment are non-null.
        val account = requireNotNull(selectedAccount.value)
        // The amount shows with two decimals (12.5 appears as $12.50), and the account shows its
        // nickname, or its name when it has none.
        dialogEvent.value = DialogContent(
            title = context.getString(R.string.pay_tax_confirm_title),
            message = context.getString(
                R.string.pay_tax_confirm_message, "$" + requireNotNull(payment).setScale(2).toPlainString(),
                requireNotNull(selectedTaxType.value).taxTypeItemText.trim(), taxPeriodLabel.value, account.nickname ?: account.name,
                dateLabel.value
            ),
            positiveButtonText = context.getString(R.string.pay_tax_pay),
            onPositiveClick = { pay(account, payment) },
            hasNegativeButton = true,
            negativeButtonText = context.getString(R.string.pay_tax_exit_cancel),
        )
    }

    private fun pay(account: Account, payment: BigDecimal) {
        // The payment service takes the fields by position: IRD number, tax payment code, period
        // as ISO text, account key, two-decimal amount, date as ISO text, then statement
        // particular, code and reference, any of which may be null.
        val formData = arrayOf<Any?>(
            irdNumber.value, selectedTaxType.value?.taxPaymentCode, selectedTaxPeriod.value?.toString(), account.accountKey,
            payment.setScale(2).toPlainString(), date.value?.toString(),
            statementDetails?.fromParticular, statementDetails?.fromCode, statementDetails?.fromReference,
        )
        loadingEvent.value = true
        viewModelScope.launch {
            // A failure shows the service's own message when the HTTP error carries a
            // TaxPaymentErrorDTO, otherwise the generic error.
            when (val result = taxPaymentService.postTaxPayment(formData)) {
                is PaymentResult.Success -> {
                    // Picks the "Current" and "Available" entries from the debited account's
                    // returned balances; either is null when missing.
                    val balances = result.paymentReceivedList?.fromAccountInfo?.accountBalances.orEmpty()
                    val newBalance = balances.firstOrNull { it.balanceType == "Current" }?.amount
                    val newAvailableBalance = balances.firstOrNull { it.balanceType == "Available" }?.amount
                    // The account repository always gets the update, even when both balances are
                    // null.
                    accountsRepository.applyBalanceUpdate(
                        AccountsBalanceUpdate(
                            fromAccountId = account.id.toString(),
                            fromAccountNewBalance = newBalance,
                            fromAccountNewAvailableBalance = newAvailableBalance,
                        ),
                        false
                    )
                    // The native account list is updated only with that flag on, and missing
                    // balances become empty strings there.
                    if (featureFlagInteractor.isEnabled(FeatureFlag.NATIVE_ACCOUNT_LIST)) {
                        accountsInteractor.updateBalances(
                            AccountBalancesUpdate(
                                AccountBalancesUpdate.AccountBalances(
                                    accountId = account.id.toString(),
                                    currentBalance = newBalance.orEmpty(),
                                    availableBalance = newAvailableBalance.orEmpty(),
                                ),
                                null
                            )
                        )
                    }
                    // Cleared before navigating, so canExit is true once the payment has gone
                    // through.
                    edited = false
                    // The success message carries the transaction reference, or an empty string
                    // when there is none.
                    accountsNavigationEvent.value = context.getString(
                        R.string.pay_tax_success, result.paymentReceivedList?.transactionReferenceNumber.orEmpty()
                    )
                }
                is PaymentResult.Failure -> showError(
                    ((result.exception as? HttpRestTemplate.HttpError)?.error as? TaxPaymentErrorDTO)?.errorMessage
                        ?: context.getString(R.string.generic_error)
                )
            }
            // Runs after both outcomes, so loading always ends.
            loadingEvent.value = false
        }
    }

    private fun showError(message: String) {
        errorDialogEvent.value = DialogContent(title = null, message = message)
    }

    /**
     * True when nothing has been edited since the form opened or since the last successful
     * payment.
     */
    fun canExit(): Boolean = !edited

    fun onBackRequested() = SingleEventHelper.trigger(exitConfirmationEvent)

    /**
     * Clears edited before navigating, so a canExit check during the back navigation lets it
     * through.
     */
    fun confirmExit() {
        edited = false
        SingleEventHelper.trigger(navigateBackEvent)
    }

    /**
     * UTC midnight of the day as epoch milliseconds, the inverse of selectDate; epoch day 2 gives
     * 172,800,000.
     */
    private fun millis(day: LocalDate) = day.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    /** Digits with at most two decimal places. */
    private class AmountFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: android.text.Spanned, dstart: Int, dend: Int): CharSequence? {
            // Checks the text as it would read after the edit: typing 5 after 1.23 gives 1.235,
            // which is refused by returning an empty replacement, while null accepts the edit.
            val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
            // An empty field, a lone dot and a trailing dot such as 12. all pass here;
            // onPayClicked later rejects the ones that do not parse.
            return if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
        }
    }

    companion object {
        private const val LATEST_DAYS = 179L
        private const val MAX_AMOUNT_LENGTH = 12
        /**
         * UTC days have no daylight shifts, so midnight values divide by this exactly.
         */
        private const val MILLIS_PER_DAY = 86_400_000L
    }
}
