/*
 * Backs a funds-transfer form by holding the chosen accounts, amount, date, frequency and
 * statement details as observable fields, and by checking them before the submit button is
 * enabled. In init, crossCheckFrequencyAmountDateAccount is registered with a FieldsWatcher as the
 * callback for the frequency, amount, date and both account fields. That check sets
 * errorMessageRes and noteMessage and then recomputes buttonEnabled. sendTransfer may first emit a
 * confirmation event; otherwise it sends a one-off transfer through TransferProvider or sets up a
 * recurring payment through RecurringPaymentProvider in viewModelScope, publishes the result, and
 * resets the form on success. The verification callbacks send again with the confirmation step
 * skipped.
 */
package nz.co.dorrifen.one.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.databinding.common.ActionThrottle
import app.databinding.common.FieldsWatcherFactory
import app.databinding.common.SingleLiveEvent2
import app.databinding.common.SingleEventHelper
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.model.StatementDetails
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.money.CurrencyManager
import nz.co.dorrifen.one.model.money.Money
import nz.co.dorrifen.one.model.money.MoneyFormatter
import nz.co.dorrifen.one.payments.FrequencyCodeProvider
import nz.co.dorrifen.one.service.AccountsRepository
import nz.co.dorrifen.one.service.DateProvider
import nz.co.dorrifen.one.service.toLegacyDate
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.service.dto.AccountsBalanceUpdate
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.transfer.recurringpayment.RecurringPaymentProvider
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KbaValidation
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KnownError
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OneTimeVerification
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentRequestDTO
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentResult
import nz.co.dorrifen.one.transfer.service.TransferProvider
import nz.co.dorrifen.one.transfer.service.dto.Success
import nz.co.dorrifen.one.transfer.service.dto.TransferRequestDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferResponseDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferResult
import nz.co.dorrifen.one.ui.widget.picker.PickerModel
import nz.co.dorrifen.one.util.FieldsWatcher
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import nz.co.dorrifen.one.R
import verification.TransferVerificationListener
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * The class keeps a Context in a field so it can look up strings in
 * crossCheckFrequencyAmountDateAccount and getTransferNote. The annotation silences lint's warning
 * about holding a Context this way.
 */
@SuppressLint("StaticFieldLeak")
open class TransferFundsViewModel(
    private val accountsRepository: AccountsRepository,
    private val transferProvider: TransferProvider,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val debouncer: ActionThrottle,
    private val frequencyCodeProvider: FrequencyCodeProvider, // One-off, weekly etc code provider.
    private val recurringPaymentProvider: RecurringPaymentProvider,
    private val dateProvider: DateProvider, // Today's date
    fieldsWatcherFactory: FieldsWatcherFactory,
    private val context: Context
) : BaseViewModel(), TransferVerificationListener {

    /**
     * Emitted by the picker click handlers below with the filtered account lists. The view can
     * then show a chooser for that side.
     */
    val toAccountsLive = SingleLiveEvent2<ArrayList<Account>>()
    val fromAccountsLive = SingleLiveEvent2<ArrayList<Account>>()
    /**
     * Set false at the start of each unsuppressed amount edit, and set true each time
     * setAmountText rewrites the field.
     */
    @get:JvmName("amountValidProperty") val amountValid = SingleLiveEvent2<Boolean>()
    @get:JvmName("transferResultProperty") val transferResult = SingleLiveEvent2<TransferResult>()
    val recurringPaymentResult = SingleLiveEvent2<RecurringPaymentResult>()
    val dismissEvent = SingleLiveEvent2<Unit>()
    val frequencyOptions = SingleLiveEvent2<Array<String>>()
    /**
     * Recomputed only by updateSubmitEnabled, from the accounts, the picker titles, the amount and
     * the two message fields.
     */
    @get:JvmName("buttonEnabledProperty") val buttonEnabled = ObservableBoolean(false)
    val accountsSelected = ObservableBoolean(false)
    /**
     * Set true before a send is launched, and set back to false in the finally block of either
     * coroutine.
     */
    private val transferInProgress = ObservableBoolean(false)
    @get:JvmName("referenceProperty") val reference = ObservableField("")
    @get:JvmName("errorMessageResProperty") val errorMessageRes = MutableLiveData<Int>()
    /**
     * Holds the human-readable frequency label. The literal "One-off" marks a non-recurring
     * transfer, and many checks compare against it.
     */
    @get:JvmName("frequencyProperty") val frequency = ObservableField("One-off")
    @get:JvmName("noteMessageProperty") val noteMessage = MutableLiveData<String>()
    /**
     * Comes from the repository. Both account lists filter its data, and onCleared sets it to
     * null.
     */
    @get:JvmName("accountsResultProperty") val accountsResult = accountsRepository.getAccountsLiveData()
    val toAccountPicker = PickerModel().apply {
        setOnClick {
            setSelectingFrom(false)
            // The cast holds because toAccountList yields an ArrayList in both branches: filter
            // builds one, and the fallback is arrayListOf.
            toAccountsLive.value = toAccountList as ArrayList<Account>
        }
    }
    /**
     * Setting selectingFrom before emitting tells onAccountSelected which side the next chosen
     * account belongs to.
     */
    private val fromAccountPicker = PickerModel().apply {
        setOnClick {
            setSelectingFrom(true)
            fromAccountsLive.value = fromAccountList as ArrayList<Account>
        }
    }
    protected val toAccountField = ObservableField<Account?>()
    @get:JvmName("fromAccountFieldProperty") protected val fromAccountField = ObservableField<Account?>()
    /**
     * Starts true, so a selection made before any picker click goes to the from side.
     */
    private var selectingFrom = true
    @get:JvmName("isSelectingFromProperty") val isSelectingFrom: Boolean get() = selectingFrom
    /**
     * Mirrors transferAmount so the FieldsWatcher sees amount changes. setTransferAmount is the
     * single place that writes both.
     */
    @get:JvmName("amountFieldProperty") protected val amountField = ObservableField(BigDecimal.ZERO)
    /**
     * The parsed amount. It is INVALID_AMOUNT when the text could not be accepted, and zero when
     * the field is empty.
     */
    private var transferAmount: BigDecimal = BigDecimal.ZERO
    /**
     * The provider's code for the selected frequency label. It is recomputed when either the label
     * or the date changes, because the code depends on both.
     */
    @get:JvmName("frequencyCodeProperty") @set:JvmName("setFrequencyCodeProperty") var frequencyCode = "One-off"
    private val currencyManager = CurrencyManager()
    val toAccount: Account? get() = toAccountField.get()
    @get:JvmName("fromAccountProperty") val fromAccount: Account? get() = fromAccountField.get()
    private var details: StatementDetails? = null
    val statementDetails: StatementDetails? get() = details
    val statementDetailsEvent = SingleLiveEvent2<StatementDetails>()
    val statementField = ObservableField("")
    /**
     * Set by onAccountSelected whenever an account is chosen for the to side.
     */
    var requiresStatementDetails: Boolean = false
        private set
    val showConfirmation = SingleLiveEvent2<ShowConfirmation?>()
    /**
     * While true, onAmountTextChanged only re-reads the field and never rewrites its text.
     */
    private var suppressAmountWatch = false
    private val dateField = ObservableField<LocalDate>()
    private val dateLabel = ObservableField<String>()

    val showDatePicker = SingleLiveEvent2<ShowDatePicker?>()
    private val moneyFormatter: MoneyFormatter

    /**
     * Holds the last accepted amount text, with dollar signs and spaces removed.
     * previousAmountText keeps the value before it so a rejected edit can be rolled back.
     */
    private var amountText = ""
    private var previousAmountText = ""

    private val fieldsWatcher: FieldsWatcher

    init {
        // The date must be set before its label, because the label is formatted from it.
        dateField.set(dateProvider.today())
        dateLabel.set(dateProvider.formatDate(dateField.get()!!))
        moneyFormatter = MoneyFormatter(currencyManager.get("NZD"))

        // The watcher is built last, after dateField has a value, because the callback calls
        // requireNotNull on that date.
        fieldsWatcher = fieldsWatcherFactory.create(::crossCheckFrequencyAmountDateAccount)
            .add(frequency).add(amountField).add(dateField).add(toAccountField).add(fromAccountField)
    }

    /**
     * Replaces the whole field with the text prefixed by a dollar sign, so "12.5" is shown as
     * "$12.5".
     */
    private fun setAmountText(editable: Editable?, s: String) {
        editable?.clear()
        editable?.append("$$s")
        amountValid.value = true
    }

    /**
     * Builds the request sent by the recurring branch of sendTransfer. It requires both accounts
     * and a date to be set, or the !! operators throw.
     */
    open fun buildRecurringPaymentRequest(
        sbi365: Boolean,
        verification: OneTimeVerification? = null,
        validation: KbaValidation? = null,
        details: StatementDetails? = null
    ): RecurringPaymentRequestDTO {
        // The amount goes out as plain digits, so 100 is "100" and never exponent notation. The
        // date uses a four-digit year with two-digit month and day. The flag sent is the inverse
        // of sbi365.
        return RecurringPaymentRequestDTO(
            transferAmount.toPlainString(),
            dateField.get()!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)),
            fromAccount!!.number,
            toAccount!!.number,
            toAccount!!.name,
            frequencyCode,
            !sbi365,
            verification,
            validation,
            details
        )
    }

    /**
     * Fills the two validation outputs that updateSubmitEnabled needs. An errorMessageRes of 0
     * means no amount error.
     */
    private fun crossCheckFrequencyAmountDateAccount() {
        errorMessageRes.value = when {
            // The invalid sentinel is checked first. Recurring transfers also need at least 0.50,
            // so 0.40 with a weekly frequency gives recurring_amount_too_low, while 0.40 one-off
            // passes.
            transferAmount == INVALID_AMOUNT -> {
                R.string.transfer_amount_invalid
            }
            transferAmount < 0.5f.toBigDecimal() && frequency.get() != "One-off" -> {
                R.string.recurring_amount_too_low
            }
            else -> 0
        }

        // If invalid frequency, date, can't continue.
        noteMessage.value = when {
            frequencyCodeProvider.isDateUnavailable(frequency.get(), requireNotNull(dateField.get())) -> {
                context.getString(R.string.frequency_unavailable_for_date)
            }
            fromAccount?.isCreditCard == true && frequency.get() != "One-off" -> {
                context.getString(R.string.recurring_from_credit_card)
            }
            toAccount?.isCreditCard == true && frequency.get() != "One-off" -> {
                context.getString(R.string.recurring_to_credit_card)
            }
            fromAccount?.isOnlineSaver() == true && frequency.get() != "One-off" -> {
                context.getString(
                    R.string.recurring_from_online_saver,
                    withIndefiniteArticle(fromAccount!!.name)
                )
            }

            else -> null
        }
        // This must run after both assignments above, because the enabled state reads both of
        // them.
        updateSubmitEnabled()
    }

    /**
     * The earliest pickable date is today and the latest is 179 days later, converted to
     * java.util.Date for the picker.
     */
    private fun pairDates(): Pair<Date, Date> {
        val today = dateProvider.today()
        val max = today.plusDays(179)
        return Pair(today.toLegacyDate(), max.toLegacyDate())
    }

    fun getAmountValid(): SingleLiveEvent2<Boolean> = amountValid
    fun getTransferInProgress(): ObservableBoolean = transferInProgress
    protected open fun getFieldsWatcher(): FieldsWatcher = fieldsWatcher

    fun getFrequencyCode() = frequencyCode

    /**
     * Cleans and validates each edit of the amount field. A rejected edit restores
     * previousAmountText, and the parsed value is stored with setTransferAmount.
     */
    fun onAmountTextChanged(editable: Editable?) {
        // If watching changes, don't amend the text.

        if (!suppressAmountWatch) {
            amountValid.value = false
            // Text is reparsed only when it differs from the stored amountText. Otherwise the code
            // falls through and rewrites the field with the stored text.
            if (editable?.toString() != amountText) {
                previousAmountText = amountText
                amountText = editable.toString()

                // Removes the display prefix and any spaces, so "$1 000" becomes "1000".
                amountText = amountText.replace(Regex("[$]"), "")
                amountText = amountText.replace(Regex(" "), "")
                if (amountText.isNotEmpty()) {
                    // A bare "00" is rejected and the previous text is restored.
                    if (amountText == "00") {
                        amountText = previousAmountText
                        setAmountText(editable, amountText)
                        return
                    }

                    val amount: BigDecimal
                    // Text such as "1.2.3" or a lone "." throws here.
                    try {
                        amount = BigDecimal(amountText)
                    } catch (e: NumberFormatException) {
                        // Accept as a temporary value and then return the previous amount.
                        if (previousAmountText.isNotEmpty()) {
                            amountText = previousAmountText
                            setAmountText(editable, amountText)
                            return
                        }

                        // With no earlier value, the field becomes "0", or "0." when the input was
                        // a lone dot. The amount is marked invalid until a further edit.
                        var s = "0"
                        if (amountText == ".") {
                            s = "0."
                        }
                        amountText = s
                        setAmountText(editable, amountText)
                        setTransferAmount(INVALID_AMOUNT)
                        return
                    }

                    // Amounts above 99,999,999.99 are refused and the previous text is put back.
                    if (amount > BigDecimal.valueOf(99_999_999.99)) {
                        setAmountText(editable, previousAmountText)
                        amountText = previousAmountText
                        return
                    }

                    if (amountText.contains(".")) {
                        // The parse succeeded, so there is at most one dot and index 1 exists.
                        val input = amountText.split(".")
                        val beforeSplit = input[0]
                        val afterSplit = input[1]

                        // More than two decimals are refused. For input such as "0.001", the
                        // amount is also marked invalid before the text reverts.
                        if (afterSplit.length > 2) {
                            if (amount < BigDecimal.valueOf(0.01)) {
                                setTransferAmount(INVALID_AMOUNT)
                            }
                            setAmountText(editable, previousAmountText)
                            amountText = previousAmountText
                            return
                        } else if (afterSplit.length == 2 &&
                            amount < BigDecimal.valueOf(0.01)
                        ) {
                            setAmountText(editable, amountText)
                            setTransferAmount(INVALID_AMOUNT)
                            return
                        }
                        // A leading dot gets a zero, so ".5" becomes "0.5".
                        if (beforeSplit.isEmpty() || beforeSplit[0].isWhitespace()) {
                            amountText = "0$amountText"
                        }
                    }
                }
            }
            setAmountText(editable, amountText)
        } else {
            amountText = editable.toString()
            amountText = amountText.replace(Regex("[$]"), "")
            amountText = amountText.replace(Regex(" "), "")
        }

        // The final parse stores zero for empty text and the sentinel for text that still fails.
        // "12." parses as 12.
        val amount = if (amountText.isNotEmpty()) {
            try {
                BigDecimal(amountText)
            } catch (e: NumberFormatException) {
                INVALID_AMOUNT
            }
        } else {
            BigDecimal.ZERO
        }

        setTransferAmount(amount)
    }

    /**
     * Finds the response entries whose accountFrom matches the from and the to account numbers.
     * The from entry must exist or the !! throws; the to entry may be missing and is then passed
     * as nulls.
     */
    open fun updateBalances(responseDTO: TransferResponseDTO, same: Boolean) {
        val updateFrom = responseDTO.accounts.find { it.accountFrom == responseDTO.accountFrom.toString() }!!
        val updateTo = responseDTO.accounts.find { it.accountFrom == responseDTO.accountTo.toString() }
        accountsRepository.applyBalanceUpdate(
            AccountsBalanceUpdate(
                responseDTO.accountFrom.toString(),
                updateFrom.balanceFormatted,
                updateFrom.availableCreditFormatted,

                updateTo?.accountFrom,
                updateTo?.balanceFormatted,
                updateTo?.availableCreditFormatted,
                same
            ),
            false
        )
    }

    fun getFrequency() = frequency
    fun getNoteMessage(): MutableLiveData<String> = noteMessage
    fun getFromAccount(): Account? = fromAccount
    protected fun getFromAccountField(): ObservableField<Account?> = fromAccountField
    fun getFromAccountPicker(): PickerModel = fromAccountPicker
    fun isSelectingFrom(): Boolean = selectingFrom
    /**
     * Both lists are empty while the accounts data is absent. Foreign-currency accounts are always
     * excluded.
     */
    protected val fromAccountList: List<Account> get() = accountsResult.value?.data?.filter { it.canTransferFrom && !it.isForeignCurrencyAccount } ?: arrayListOf()
    protected val toAccountList: List<Account> get() = accountsResult.value?.data?.filter { !it.isForeignCurrencyAccount && it.canTransferTo } ?: arrayListOf()
    fun getTransferAmount(): BigDecimal = transferAmount
    fun getButtonEnabled(): ObservableBoolean = buttonEnabled
    fun getTransferResult(): SingleLiveEvent2<TransferResult> = transferResult

    /**
     * The picker takes a zero-based month, so LocalDate month 3 is sent as 2. onDateSelected adds
     * the 1 back.
     */
    open fun requestDatePicker() {
        val date = dateField.get()!!
        val dates = pairDates()
        showDatePicker.value = ShowDatePicker(
            date.year,
            date.monthValue - 1,
            date.dayOfMonth,
            dates.first,
            dates.second
        )
    }

    /**
     * Credit cards on either side, or an online saver as the source, limit the choices. Otherwise
     * the options depend on the chosen date.
     */
    open fun updateFrequencyOptions() {
        frequencyOptions.value = if (fromAccount?.isCreditCard == true ||
            toAccount?.isCreditCard == true ||
            fromAccount?.isOnlineSaver() == true
        ) {
            frequencyCodeProvider.getLimitedFrequencies()
        } else {
            frequencyCodeProvider.getFrequencies(dateField.get()!!)
        }
    }

    /**
     * Refreshes the label and the frequency code, because the provider derives the code from the
     * date. A null code throws.
     */
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        dateField.set(LocalDate.of(year, month + 1, dayOfMonth))
        getDateLabel().set(dateProvider.formatDate(dateField.get()!!))
        val selectedFrequency = frequency.get()
        if (selectedFrequency != null) {
            frequencyCode = frequencyCodeProvider.getFrequencyCode(selectedFrequency, dateField.get()!!)!!
        }
    }

    /**
     * Re-emits the stored details, or null, for observers of statementDetailsEvent.
     */
    fun publishStatementDetails() {
        statementDetailsEvent.value = details
    }

    /**
     * Restores the same defaults that init and the field declarations set: today's date,
     * "One-off", no accounts, zero amount and empty amount history. The account and amount setters
     * update watched fields.
     */
    protected open fun resetForm() {
        amountValid.value = false
        reference.set("")
        errorMessageRes.value = 0
        amountValid.value = true
        toAccountPicker.clear()
        fromAccountPicker.clear()
        setToAccount(null)
        setFromAccount(null)
        buttonEnabled.set(false)
        setTransferAmount(BigDecimal.ZERO)
        amountText = ""
        previousAmountText = ""
        dateField.set(dateProvider.today())
        getDateLabel().set(dateProvider.formatDate(dateField.get()!!))
        setStatementDetails(null)
        frequency.set("One-off")
        frequencyCode = "One-off"
        accountsSelected.set(false)
    }

    override fun onCancel() {
    }

    /**
     * The accounts data is cleared before super.onCleared, and the watcher is released afterwards.
     */
    override fun onCleared() {
        accountsResult.value = null
        super.onCleared()
        getFieldsWatcher().clear()
    }

    /**
     * Looks up the account by id. An id not in the data is ignored.
     */
    fun onAccountSelected(i: Int) {
        val account = accountsResult.value?.data?.firstOrNull { i == it.id } ?: return

        applyAccountSelection(account)

        // A credit card or KiwiSaver on the to side clears the to particulars and code on the
        // current details object in place, keeps them, and flags that statement details are
        // required. When no details exist, null is stored.
        if (!selectingFrom) {
            if (account.isCreditCard || account.isKiwiSaver) {
                val details = details.apply {
                    this?.toParticular = null
                    this?.toCode = null
                }
                setStatementDetails(details)
                requiresStatementDetails = true
            } else {
                requiresStatementDetails = false
            }
        }
    }

    /**
     * Dismisses any dialog, then throttles. Future-dated or recurring sends with showDialog true
     * stop at a confirmation. Otherwise the transfer is sent if both accounts are set.
     */
    fun sendTransfer(
        sbi365: Boolean = true,
        showDialog: Boolean = true,
        verification: OneTimeVerification? = null,
        validation: KbaValidation? = null
    ) {
        // Runs before the throttle check, so the dismiss event fires even when the send is
        // dropped.
        SingleEventHelper.trigger(dismissEvent)
        if (!debouncer.tryAcquire()) {
            return
        }

        // Only a call with showDialog false goes past this point for future-dated or recurring
        // transfers. The verification callbacks below make such a call.
        if (showDialog &&
            (dateField.get()!!.isAfter(dateProvider.today()) || frequencyCode != "One-off")
        ) {
            showConfirmation.value = ShowConfirmation(
                R.string.transfer_confirmation_title,
                fromAccount!!.nickname ?: fromAccount!!.name,
                toAccount!!.nickname ?: toAccount!!.name,
                moneyFormatter.format(Money(transferAmount, currencyManager.get("NZD")), true),
                if (dateField.get()!!.isAfter(dateProvider.today()) && frequencyCode != "One-off") "Starting" else "Date",
                dateProvider.formatDate(dateField.get()!!),
                if (frequency.get() != "One-off") frequency.get() else null,
                getTransferNote()
            )
            return
        }

        transferInProgress.set(true)

        if (fromAccount != null && toAccount != null) {
            // One-off codes go to the transfer provider; every other code goes to the recurring
            // payment provider.
            if (frequencyCode == "One-off") {
                viewModelScope.launch {
                    try {
                        val result = transferProvider.sendTransfer(
                            TransferRequestDTO(
                                fromAccount!!.id, fromAccount!!.accountKey,
                                toAccount!!.id, toAccount!!.accountKey,
                                transferAmount.toDouble(), "NZD",
                                dateField.get()!!.format(
                                    DateTimeFormatter.ofPattern(
                                        "EEE d MMM yyyy",
                                        Locale.US
                                    )
                                ),
                                sbi365,
                                fromParticulars = details?.fromParticular,
                                fromCode = details?.fromCode,
                                fromReference = details?.fromReference,
                                toParticulars = details?.toParticular,
                                toCode = details?.toCode,
                                toReference = details?.toReference
                            )
                        )
                        transferResult.value = result
                        if (result is Success) {
                            // The last argument is true when the date is today or earlier.
                            // Balances are updated before resetForm clears the accounts.
                            updateBalances(
                                requireNotNull(result.dto),
                                !dateProvider.today().isBefore(dateField.get()!!)
                            )
                            resetForm()
                        }
                    } catch (e: Exception) {
                        // Uses the error's own message only when it carries a non-zero resource;
                        // otherwise it falls back to the generic error.
                        if (e is DorrifenError && e.details.messageRes != 0) {
                            transferResult.value = nz.co.dorrifen.one.transfer.service.dto.Error(e.details.messageRes)
                        } else {
                            transferResult.value = nz.co.dorrifen.one.transfer.service.dto.Error(R.string.generic_error)
                        }
                    } finally {
                        transferInProgress.set(false)
                    }
                }
            } else {
                viewModelScope.launch {
                    try {
                        val request = buildRecurringPaymentRequest(
                            sbi365,
                            verification,
                            validation,
                            details
                        )
                        // The result is published before it is checked, so observers see failures
                        // as well as success.
                        recurringPaymentResult.value = recurringPaymentProvider.setupRecurringPayment(
                            request
                        )
                        if (recurringPaymentResult.value is nz.co.dorrifen.one.transfer.recurringpayment.dto.Success) {
                            resetForm()
                            // Requests a refresh of planned payments, not an update of balances.
                            accountsRepository.applyBalanceUpdate(
                                AccountsBalanceUpdate(
                                    plannedPaymentRefreshNeeded = true
                                ),
                                false
                            )
                        }
                    } catch (e: Exception) {
                        if (e is DorrifenError && e.details.messageRes != 0) {
                            // A severe error posts a logout request and still publishes the error
                            // result.
                            if (e.hasErrorType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)) {
                                SingleEventHelper.getInstance().post(
                                    LogoutRequestEvent()
                                )
                            }
                            recurringPaymentResult.value = KnownError(e.details.messageRes)
                        } else {
                            recurringPaymentResult.value = KnownError(R.string.generic_error)
                        }
                    } finally {
                        transferInProgress.set(false)
                    }
                }
            }
        }
    }

    /**
     * Resends with the confirmation skipped, attaching the code with an empty middle field.
     */
    override fun submitOneTimeCode(code: String, reason: Int) {
        sendTransfer(
            true,
            false,
            OneTimeVerification(reason, "", code),
            null
        )
    }

    /**
     * Resends with the confirmation skipped, attaching the knowledge-based answer.
     */
    override fun submitKbaAnswer(id: String, answer: String) {
        sendTransfer(
            true,
            false,
            null,
            KbaValidation(id, answer)
        )
    }

    open fun onFrequencySelected(period: String) {
        // The code is derived from the period and the current date before the watched label
        // changes. A null code throws.
        frequencyCode = frequencyCodeProvider.getFrequencyCode(period, dateField.get()!!)!!
        frequency.set(period)
    }

    /**
     * Assigns the account to the side being chosen. When it equals the other side, that side is
     * cleared, so choosing the current source as destination empties the source picker.
     */
    protected open fun applyAccountSelection(account: Account) {
        if (selectingFrom) {
            setFromAccount(account)
            fromAccountPicker.setSelection(
                account.nickname ?: account.name,
                "${moneyFormatter.format(account.availableBalance, true)} avail",
                account.iconRes()
            )
            if (fromAccount != null && fromAccount == toAccount) {
                toAccountPicker.clear()
                setToAccount(null)
            }
        } else {
            setToAccount(account)

            toAccountPicker.setSelection(
                account.nickname ?: account.name,
                "${moneyFormatter.format(account.availableBalance, true)} avail",
                account.iconRes()
            )

            if (toAccount != null && toAccount == fromAccount) {
                fromAccountPicker.clear()
                setFromAccount(null)
            }
        }

        // The other side may have just been cleared, so the enabled state and the both-selected
        // flag are recomputed last.
        updateSubmitEnabled()
        accountsSelected.set(fromAccount != null && toAccount != null)
    }

    fun getAccountsResult() = accountsResult
    fun setSuppressAmountWatch(i: Boolean) {
        suppressAmountWatch = i
    }

    fun getErrorMessageRes(): MutableLiveData<Int> = errorMessageRes
    fun setFrequencyCode(s: String) {
        frequencyCode = s
    }

    fun getReference() = reference
    fun setFromAccount(account: Account?) {
        fromAccountField.set(account)
    }

    protected fun getAmountField(): ObservableField<BigDecimal> = amountField

    fun setSelectingFrom(z: Boolean) {
        selectingFrom = z
    }

    /**
     * Always starts with the future-dated note. Only when the feature flag is off and the transfer
     * recurs is the recurring note added. Its processing-days part is left out for the daily
     * label.
     */
    fun getTransferNote(): String {
        var resultNote = context.getString(R.string.future_dated_transfer_note)

        if (!featureFlagInteractor.isEnabled(FeatureFlag.SEVEN_DAY_PAYMENTS_SBI_365)) {
            if (frequencyCode != "One-off") {
                val scheduledNote = if (frequency.get() != "Daily (Every business day)") context.getString(R.string.recurring_processing_days) else ""
                resultNote += "\n${context.getString(R.string.recurring_transfer_note, scheduledNote)}"
            }
        }
        return resultNote
    }

    /**
     * Stores the details and shows their non-blank parts, trimmed and joined by spaces. For
     * example, " Rent " and "A1" give "Rent A1". All blank parts give null.
     */
    fun setStatementDetails(details: StatementDetails?) {
        this.details = details
        val statementDetails = arrayOf(
            details?.fromParticular,
            details?.fromCode,
            details?.fromReference,
            details?.toParticular,
            details?.toCode,
            details?.toReference
        )
        val resultString = statementDetails
            .filterNotNull()
            .filter { it.isNotBlank() }
            .joinToString(" ") { it.trim() }
        statementField.set(resultString.ifBlank { null })
    }

    companion object {
        /**
         * The amount code compares with == (BigDecimal equals), which matches because this same
         * instance is what gets stored.
         */
        val INVALID_AMOUNT = BigDecimal.valueOf(-1)

        /**
         * If [noun] starts with a, e, i, o, or with "un" or "ul",
         * then [noun] will be prefixed with an "an". Otherwise, "a".
         */
        fun withIndefiniteArticle(noun: String): String {
            // The match ignores case, so "Online Saver" becomes "an Online Saver".
            return if (Regex("^([aeio]|un|ul).*", RegexOption.IGNORE_CASE).matches(noun)) {
                "an $noun"
            } else "a $noun"
        }
    }

    fun getDateField(): ObservableField<LocalDate> = dateField
    fun setToAccount(account: Account?) {
        toAccountField.set(account)
    }

    open fun getDateLabel(): ObservableField<String> = dateLabel
    /**
     * Writing amountField makes the FieldsWatcher re-run the cross-check.
     */
    fun setTransferAmount(amount: BigDecimal) {
        transferAmount = amount
        amountField.set(amount)
    }

    /**
     * Requires both accounts, both picker titles, a positive amount, no note and an error code of
     * 0. INVALID_AMOUNT and zero both fail the amount test.
     */
    protected open fun updateSubmitEnabled() {
        buttonEnabled.set(
            fromAccount != null && toAccount != null &&
                fromAccountPicker.title.get() != null && toAccountPicker.title.get() != null &&
                transferAmount > BigDecimal.ZERO &&
                noteMessage.value == null &&
                errorMessageRes.value == 0
        )
    }

    /**
     * Content for the confirmation dialog. frequency is null for one-off transfers.
     */
    data class ShowConfirmation(
        val title: Int,
        val from: String,
        val to: String,
        val amount: String,
        val dateLabel: String,
        val date: String,
        val frequency: String?,
        val notes: String?
    )

    /**
     * month is zero-based. minDate and maxDate come from pairDates.
     */
    data class ShowDatePicker(
        val year: Int,
        val month: Int,
        val dayOfMonth: Int,
        val minDate: Date,
        val maxDate: Date
    )
}
