/*
 * Runs the transfer-funds screen: it holds the chosen accounts, amount, frequency and date, checks
 * them whenever a watched field changes, and submits either a one-off transfer or a recurring
 * payment. Form state is split between the base TransferFundsViewModel (amount, frequency, account
 * fields, error LiveData) and this class (the zoned date, account selectors, event streams).
 * Account, frequency and date callbacks update fields, and the watcher then reruns
 * crossCheckFrequencyAmountDateAccount, which sets the error LiveData and the submit button.
 * onConfirmPressed builds a ShowConfirmation, and sendTransfer launches the network call in
 * viewModelScope; results go back through SingleLiveEvent and LiveData fields. Dates are kept as
 * start-of-day ZonedDateTime values and are exchanged as offset-shifted epoch millis through
 * dateRangeLiveData and onDateSelected.
 */
package nz.co.dorrifen.one.transfer

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import featureflags.FeatureFlagChecker
import app.resources.StringRes
import el.AccountItem
import interactor.AccountsInteractor
import app.databinding.common.ActionThrottle
import app.databinding.common.ErrorMessages
import app.databinding.common.FieldsWatcherFactory
import app.databinding.common.SingleEventHelper
import app.databinding.common.SingleLiveEvent
import common.Resource
import app.databinding.common.secondsToMillis
import app.account2.AccountBalancesUpdate
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import app.customer.details.CustomerDetailsSource
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.model.StatementDetails
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.model.money.CurrencyManager
import nz.co.dorrifen.one.model.money.Money
import nz.co.dorrifen.one.model.money.MoneyFormatter
import nz.co.dorrifen.one.payments.FrequencyCodeProvider
import nz.co.dorrifen.one.service.AccountsRepository
import nz.co.dorrifen.one.service.DateProvider
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.service.dto.AccountsBalanceUpdate
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.transfer.recurringpayment.RecurringPaymentProvider
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KbaValidation
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KnownError
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OneTimeVerification
import nz.co.dorrifen.one.transfer.recurringpayment.dto.RecurringPaymentRequestDTO
import nz.co.dorrifen.one.transfer.service.TransferProvider
import nz.co.dorrifen.one.transfer.service.dto.Duplicate
import nz.co.dorrifen.one.transfer.service.dto.Error
import nz.co.dorrifen.one.transfer.service.dto.ForceRestart
import nz.co.dorrifen.one.transfer.service.dto.Success
import nz.co.dorrifen.one.transfer.service.dto.TransferRequestDTO
import nz.co.dorrifen.one.transfer.service.dto.TransferResponseDTO
import nz.co.dorrifen.one.util.FieldsWatcher
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2
import app.transfer.injection.DateRange
import org.greenrobot.eventbus.EventBus
import app.ui.LogoutInfo
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The lint suppression covers the Context held in the constructor parameters, which is used to
 * resolve string resources for form errors and logout messages.
 */
@SuppressLint("StaticFieldLeak")
class TransferFundsViewModelV2(
    private val accountsRepository: AccountsRepository,
    private val transferProvider: TransferProvider,
    private val featureFlagInteractor: FeatureFlagChecker,
    private val debouncer: ActionThrottle,
    private val analytics: AnalyticsTracker,
    private val frequencyCodeProvider: FrequencyCodeProvider,
    private val recurringPaymentProvider: RecurringPaymentProvider,
    dateProvider: DateProvider,
    fieldsWatcherFactory: FieldsWatcherFactory,
    private val context: Context,
    private val eventBus: EventBus,
    private val meltaTecInteractor: MeltaTecInteractor2,
    private val accountsInteractor: AccountsInteractor,
    private val customerDetailsInteractor: CustomerDetailsSource
) : TransferFundsViewModel(
    accountsRepository,
    transferProvider,
    featureFlagInteractor,
    debouncer,
    frequencyCodeProvider,
    recurringPaymentProvider,
    dateProvider,
    fieldsWatcherFactory,
    context
) {

    /**
     * Set only by cancelTransfer and never reset in this class, so once the user cancels,
     * validateForSubmit always returns false.
     */
    private var cancelled: Boolean = false
    /**
     * Plain MutableLiveData rather than a single event. showSendTransferConfirmation sets it
     * several times in a row, and each message's callback feeds text back into the confirmation
     * notes.
     */
    val dialogEvents = MutableLiveData<ErrorMessages.ErrorMessage>()
    val duplicateEvent = SingleLiveEvent<Unit>()
    val successMessage = SingleLiveEvent<Int>()
    val errorMessage = SingleLiveEvent<Int>()
    val updateAccountFailureEvent = SingleLiveEvent<Unit>()
    val transferSentEvent = SingleLiveEvent<Unit>()
    val loading = SingleLiveEvent<Boolean>()
    /**
     * crossCheckFrequencyAmountDateAccount writes 0 to mean no amount error, so both null and 0
     * map to false here.
     */
    val amountErrorEnabled: LiveData<Boolean> = errorMessageRes.map { it != null && it != 0 }
    /**
     * Any non-blank form note from the cross-check, such as an unavailable date or a credit-card
     * restriction, turns the frequency error on.
     */
    val frequencyErrorEnabled: LiveData<Boolean> = noteMessage.map { !it.isNullOrBlank() }
    val toAccountSelector = AccountItem(null)
    /**
     * The cast needs the base class's account list to be an ArrayList at run time, or a
     * ClassCastException is thrown when the selector is tapped.
     */
    val onToAccountClick = {
        setSelectingFrom(false)
        toAccountsLive.value = toAccountList as ArrayList<Account>
    }
    val fromAccountSelector = AccountItem(null)
    val onFromAccountClick = {
        setSelectingFrom(true)
        fromAccountsLive.value = fromAccountList as ArrayList<Account>
    }
    /**
     * Starts at midnight of the current day in the zone that today resolves. onDateSelected and
     * resetForm are the only places in this class that change it afterwards.
     */
    private val zonedDateField = ObservableField(today)
    /**
     * Kept in step with zonedDateField by hand, in onDateSelected and resetForm. It is also
     * exposed to the base class through getDateLabel.
     */
    private val dateDisplay = ObservableField(formatDate(requireNotNull(zonedDateField.get())))
    private val dateRangeState = SingleLiveEvent<DateRange>()

    init {
        // Only this class's watcher below checks the form; the one the base class registered
        // would check the base class's date field, which this class never sets.
        super.getFieldsWatcher().clear()
    }
    val dateRangeLiveData: SingleLiveEvent<DateRange>
        get() {
            return dateRangeState
        }

    private val transferPage = AnalyticsScreen("transfer-funds")
    private val confirmationPage = AnalyticsScreen("transfer-funds/confirmation")
    private val duplicateConfirmationPage = AnalyticsScreen("transfer-funds/duplicate-confirmation")

    /**
     * Declared after the init block, so this watcher is created only after the base watcher has
     * been cleared. It reruns the cross-check for the five fields passed to watch, including this
     * class's own date field.
     */
    private val fieldsWatcher: FieldsWatcher = fieldsWatcherFactory
        .create(::crossCheckFrequencyAmountDateAccount)
        .watch(frequency)
        .watch(amountField)
        .watch(zonedDateField)
        .watch(toAccountField)
        .watch(fromAccountField)

    /**
     * Overridden so base-class code that asks for the watcher gets this one rather than the
     * cleared base instance.
     */
    override fun getFieldsWatcher(): FieldsWatcher = fieldsWatcher

    override fun getDateLabel(): ObservableField<String> {
        return dateDisplay
    }

    val cancelEvent = SingleLiveEvent<Unit>()
    val confirmEvent = SingleLiveEvent<Unit>()

    // Start of the current day, based on the customer details fetch time when known, otherwise NZ time now
    private val today: ZonedDateTime
        get() {
            return (customerDetailsInteractor
                .lastFetchTime
                ?.let {
                    // lastFetchTime is a java.time value. It is turned into an ISO zoned string
                    // and parsed back, to get a threeten ZonedDateTime that keeps the same zone
                    // and offset.
                    ZonedDateTime
                        .parse(it.format(java.time.format.DateTimeFormatter.ISO_ZONED_DATE_TIME))
                }
                ?: run {
                    ZonedDateTime
                        .now()
                        .withZoneSameInstant(ZoneId.of("NZ"))
                }).truncatedTo(ChronoUnit.DAYS)
        }

    // Selectable date range in epoch millis, shifted by the zone offset: today up to the end of day 180
    private val dateRange: Pair<Long, Long>
        get() {
            // Adding the offset makes the millis, read as UTC, show the local calendar date at
            // midnight. For example, with an offset of +12h, local midnight plus 43,200,000 ms is
            // UTC midnight of the same date.
            val start = today.toInstant().toEpochMilli() + today.offset.totalSeconds.secondsToMillis()
            val unit = TimeUnit.DAYS
            return Pair(
                start,
                unit.toMillis(179) + start + unit.toMillis(1) - 1
            )
        }

    /**
     * Used when a successful one-off transfer returns no DTO. It refetches every account, then
     * pushes fresh balances for just the two accounts involved.
     */
    private suspend fun refreshAndUpdateAffectedAccountsBalances(refreshAll: Boolean): Resource<List<Account>> {
        val accountsResponse = accountsRepository.fetchAccounts()

        // When the fetch fails and data is null, no balances are pushed and the response is
        // returned as is, so the caller can check its error.
        accountsResponse.data?.let { newAccounts ->
            val newFromAccount = newAccounts.first { it.id == requireNotNull(fromAccount).id }
            val newToAccount = newAccounts.first { it.id == requireNotNull(toAccount).id }

            accountsRepository.applyBalanceUpdate(
                accountsBalanceUpdate = AccountsBalanceUpdate(
                    fromAccountId = newFromAccount.id.toString(),
                    fromAccountNewBalance = newFromAccount.balance.stringValueWithSymbol(),
                    fromAccountNewAvailableBalance = newFromAccount.availableBalance.stringValueWithSymbol(),
                    toAccountId = newToAccount.id.toString(),
                    toAccountNewBalance = newToAccount.balance.stringValueWithSymbol(),
                    toAccountNewAvailableBalance = newToAccount.availableBalance.stringValueWithSymbol(),
                    plannedPaymentRefreshNeeded = refreshAll
                ),
                fromWeb = false
            )

            // The native account list keeps its own balances, so it gets the same two updates only
            // while its feature flag is on.
            if (featureFlagInteractor.isEnabled(FeatureFlag.NATIVE_ACCOUNT_LIST)) {
                accountsInteractor.updateBalances(
                    AccountBalancesUpdate(
                        AccountBalancesUpdate.AccountBalances(
                            accountId = newFromAccount.id.toString(),
                            currentBalance = newFromAccount.balance.stringValueWithSymbol(),
                            availableBalance = newFromAccount.availableBalance.stringValueWithSymbol(),
                        ),
                        AccountBalancesUpdate.AccountBalances(
                            accountId = newToAccount.id.toString(),
                            currentBalance = newToAccount.balance.stringValueWithSymbol(),
                            availableBalance = newToAccount.availableBalance.stringValueWithSymbol(),
                        )
                    )
                )
            }
        }

        return accountsResponse
    }

    private fun trackSubmitEvent() {
        (if (zonedDateField.get() == today) {
            AnalyticsEvent.Action("transfer-pay-now")
        } else {
            AnalyticsEvent.Action("transfer-schedule-one-off")
        }).let {
            analytics.track(it, confirmationPage)
        }
    }

    private fun trackStatementDetails() {
        (if (statementField.get()?.isNotBlank() == true) {
            "statement-details-filled"
        } else {
            "statement-details-empty"
        }).let {
            analytics.track(AnalyticsEvent.Action(it), confirmationPage)
        }
    }

    private suspend fun sendOneOffTransfer(trackEvents: Boolean) {
        try {
            // Formats the date as an English weekday abbreviation, day, month abbreviation and
            // four-digit year, whatever the device locale.
            val datePattern = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.US)
            val transfer = TransferRequestDTO(
                accountFrom = requireNotNull(fromAccount).id,
                accountKeyFrom = requireNotNull(fromAccount).accountKey,
                accountTo = requireNotNull(toAccount).id,
                accountKeyTo = requireNotNull(toAccount).accountKey,
                amount = getTransferAmount().toDouble(),
                currency = "NZD",
                date = requireNotNull(zonedDateField.get()).format(datePattern),
                duplicateCheck = trackEvents,
                fromParticulars = statementDetails?.fromParticular,
                fromCode = statementDetails?.fromCode,
                fromReference = statementDetails?.fromReference,
                toParticulars = statementDetails?.toParticular,
                toCode = statementDetails?.toCode,
                toReference = statementDetails?.toReference
            )

            val response = transferProvider.sendTransferV2(transfer)

            when (response) {
                is Success -> {
                    // True when the chosen date is today or earlier; a future-dated transfer gives
                    // false. This becomes plannedPaymentRefreshNeeded in the balance update.
                    val fromBackDateToday = !today.isBefore(requireNotNull(zonedDateField.get()))

                    analytics.track(AnalyticsEvent.Action("transfer-success"), confirmationPage)

                    // A DTO with account balances lets updateBalances apply them directly. Without
                    // one, the accounts are refetched, and a failed refetch raises
                    // updateAccountFailureEvent instead of the success message.
                    response.dto?.let {
                        updateBalances(it, fromBackDateToday)
                        successMessage.value = StringRes.transferSuccessMessage
                    } ?: run {
                        val accountsJob = refreshAndUpdateAffectedAccountsBalances(fromBackDateToday)
                        if (accountsJob.error != null) {
                            analytics.track(AnalyticsEvent.Action("update-account-failure"), confirmationPage)
                            SingleEventHelper.trigger(updateAccountFailureEvent)
                        } else {
                            analytics.track(AnalyticsEvent.Action("update-account-success"), confirmationPage)
                            successMessage.value = StringRes.transferSuccessMessage
                        }
                    }
                    // Fires after every Success, whether or not the balance refresh worked.
                    SingleEventHelper.trigger(transferSentEvent)
                }
                is Duplicate -> {
                    SingleEventHelper.trigger(duplicateEvent)
                }
                is ForceRestart -> {
                    // The response carries a string resource id, which is resolved here before the
                    // logout request is posted on the injected bus.
                    val logoutMessage = LogoutInfo(context.getString(response.message))
                    eventBus.post(LogoutRequestEvent(logoutMessage))
                }
                is Error -> {
                    analytics.track(AnalyticsEvent.Action("transfer-failure"), confirmationPage)
                    errorMessage.value = response.message
                }
                else -> throw IllegalArgumentException("Unexpected error")
            }
        } catch (e: Exception) {
            analytics.track(AnalyticsEvent.Action("transfer-failure"), confirmationPage)

            // A DorrifenError's own message is shown only when it carries a non-zero resource id;
            // otherwise the generic error is used.
            if (e is DorrifenError && e.errorDetails.messageRes != 0) {
                errorMessage.value = e.errorDetails.messageRes
            } else {
                errorMessage.value = StringRes.genericError
            }
        } finally {
            // Runs on every outcome, including Duplicate and ForceRestart, so the loading
            // indicator that sendTransfer turned on is always turned off.
            loading.value = false
        }
    }

    /**
     * verification and validation carry a one-time code or a KBA answer when this is a retry from
     * submitOneTimeCode or submitKbaAnswer. Both are null on the first attempt.
     */
    private suspend fun sendRecurringTransfer(trackEvents: Boolean, verification: OneTimeVerification?, validation: KbaValidation?) {
        try {
            recurringPaymentResult.value = recurringPaymentProvider.setupRecurringPayment(
                buildRecurringPaymentRequest(
                    trackEvents,
                    verification,
                    validation,
                    statementDetails
                )
            )

            // The class is fully qualified because Success on its own names the one-off transfer
            // result type imported above.
            if (recurringPaymentResult.value is nz.co.dorrifen.one.transfer.recurringpayment.dto.Success) {
                resetForm()
                // Only planned payments need refreshing after a recurring setup, so the update
                // carries no account balances.
                accountsRepository.applyBalanceUpdate(AccountsBalanceUpdate(plannedPaymentRefreshNeeded = true), false)
            }
        } catch (e: Exception) {
            analytics.track(AnalyticsEvent.Action("transfer-failure"), confirmationPage)

            if (e is DorrifenError && e.errorDetails.messageRes != 0) {
                // A severe-logout error posts a logout request and still records the KnownError,
                // so observers of recurringPaymentResult see the message too.
                if (e.isType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)) {
                    EventBus.getDefault().post(LogoutRequestEvent())
                }
                recurringPaymentResult.value = KnownError(e.errorDetails.messageRes)
            } else {
                recurringPaymentResult.value = KnownError(StringRes.genericError)
            }
        } finally {
            loading.value = false
        }
    }

    /**
     * Runs whenever a watched field changes. It sets the amount error, then the form note, then
     * the submit button, and isFormValid reads the first two.
     */
    private fun crossCheckFrequencyAmountDateAccount() {
        val amount = getTransferAmount()
        val amountError = when {
            amount == INVALID_AMOUNT -> StringRes.invalidAmountError
            // BigDecimal from "0.5" is exactly one half. For example, 0.40 with a weekly frequency
            // gives recurringMinimumAmountError, while 0.40 as One-off gives 0.
            amount < BigDecimal(0.5F.toString()) && frequency.get() != "One-off" -> StringRes.recurringMinimumAmountError
            else -> 0
        }
        errorMessageRes.value = amountError

        // Only the first matching rule is reported, and the date check comes first. A credit-card
        // source with an unavailable date shows only frequencyUnavailableForDate.
        val formErrorMessage =
            when {
                frequencyCodeProvider.isDateUnavailable(frequency.get(), requireNotNull(zonedDateField.get()).toLocalDate()) -> context.getString(StringRes.frequencyUnavailableForDate)
                fromAccount?.isCreditCard == true && frequency.get() != "One-off" -> context.getString(StringRes.recurringFromCreditCardError)
                toAccount?.isCreditCard == true && frequency.get() != "One-off" -> context.getString(StringRes.recurringToCreditCardError)
                fromAccount?.isOnlineSaver() == true && frequency.get() != "One-off" -> context.getString(StringRes.recurringFromOnlineSaverError, withIndefiniteArticle(requireNotNull(fromAccount).name))
                else -> null
            }
        noteMessage.value = formErrorMessage

        updateSubmitEnabled()
    }

    private fun showSendTransferConfirmation() {
        // Filled by the dialog callbacks below and copied into the confirmation notes. Text
        // reaches the notes only if an observer runs a callback before showConfirmation is set.
        var modifyWarnings = ""

        if (requireNotNull(zonedDateField.get()).isAfter(today)) {
            dialogEvents.value = ErrorMessages.ErrorMessage(StringRes.futureDatedNote) {
                modifyWarnings = it
            }
        }

        // Recurring notes appear only when the SEVEN_DAY_PAYMENTS_SBI_365 flag is off. The check
        // uses frequencyCode, while the label comparisons below use the frequency text.
        if (frequencyCode != "One-off" && !featureFlagInteractor.isEnabled(FeatureFlag.SEVEN_DAY_PAYMENTS_SBI_365)) {
            var link = ""

            // For the daily business-day frequency no business-day note is posted, so link stays
            // empty when it is passed into the recurring note.
            if (frequency.get() != "Daily (Every business day)") {
                dialogEvents.value = ErrorMessages.ErrorMessage(StringRes.recurringBusinessDayNote) {
                    link = it
                }
            }

            dialogEvents.value = ErrorMessages.ErrorMessage(StringRes.recurringPaymentNote, arrayOf(link), {
                // A future-dated warning that is already collected is kept, and the recurring note
                // is added on a new line after it.
                modifyWarnings = if (!modifyWarnings.isBlank()) {
                    "$modifyWarnings\n$it"
                } else {
                    it
                }
            })
        }

        // The amount text comes from the reference field. If it cannot be parsed, no confirmation
        // is shown and the amount error is set instead.
        formatAmount(reference.get()!!)?.let { amount ->
            val statementType = fromAccount!!.nickname ?: fromAccount!!.name
            val toTitle = toAccount!!.nickname ?: toAccount!!.name

            // Starting is used only for a future-dated recurring payment; one-off and same-day
            // payments use Date.
            val dateLabel = if (requireNotNull(zonedDateField.get()).isAfter(today) && frequencyCode != "One-off") {
                "Starting"
            } else {
                "Date"
            }

            val date = formatDate(requireNotNull(zonedDateField.get()))
            // Only a recurring frequency is shown on the confirmation; One-off becomes null.
            val frequency = if (frequency.get() != "One-off") {
                frequency.get()
            } else {
                null
            }

            showConfirmation.value = ShowConfirmation(
                title = StringRes.confirmTransferTitle,
                from = statementType,
                to = toTitle,
                amount = amount,
                dateLabel = dateLabel,
                date = date,
                frequency = frequency,
                notes = modifyWarnings
            )
        } ?: run {
            errorMessageRes.value = StringRes.invalidAmountError
        }
    }

    private fun formatAmount(amount: String): String? {
        return try {
            // Only a single leading "$" is stripped. For example, "$12.5" parses to 12.5, while
            // "12,5" throws and gives null.
            val transferAmount = amount.removePrefix("$").toBigDecimal()
            val currency = CurrencyManager().get("NZD")
            MoneyFormatter(currency).format(Money(transferAmount, currency), true, true)
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun formatDate(datetime: ZonedDateTime): String {
        return datetime.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))
    }

    private fun isFormValid(): Boolean {
        // errorMessageRes must be exactly 0, so the form stays invalid until the cross-check has
        // run at least once. An amount of 0 or less is also rejected.
        return fromAccount != null && toAccount != null && fromAccountSelector.selected() != null && toAccountSelector.selected() != null &&
            getTransferAmount() > BigDecimal.ZERO && noteMessage.value == null &&
            errorMessageRes.value == 0
    }

    private fun hasTransferInput(): Boolean {
        // A reference holding just "$" counts as empty, so a form left with only the currency
        // prefix has no input.
        return fromAccountSelector.selected() != null ||
            toAccountSelector.selected() != null ||
            !(reference.get().isNullOrBlank() || reference.get() == "$") ||
            !statementField.get().isNullOrBlank()
    }

    fun sendTransfer(
        trackEvents: Boolean = true,
        verification: OneTimeVerification? = null,
        validation: KbaValidation? = null
    ) {
        // Any open dialog is dismissed before the throttle check, so it closes even when a
        // repeated tap is dropped.
        SingleEventHelper.trigger(dismissEvent)

        // When the throttle refuses, or either account is missing, the method returns before
        // loading is set, so no spinner state is left on.
        if (!debouncer.tryAcquire()) return

        if (fromAccount == null || toAccount == null) return

        loading.value = true

        if (trackEvents)
            trackStatementDetails()

        // The branch follows the stored frequency code, not the frequency label, which is used by
        // the validation messages.
        if (frequencyCode == "One-off") {
            if (trackEvents)
                trackSubmitEvent()

            viewModelScope.launch { sendOneOffTransfer(trackEvents) }
        } else {
            if (trackEvents)
                analytics.track(AnalyticsEvent.Action("transfer-schedule-recurring"), confirmationPage)

            viewModelScope.launch { sendRecurringTransfer(trackEvents, verification, validation) }
        }
    }

    override fun submitOneTimeCode(code: String, attemptCount: Int) {
        // Retries the whole submit with the entered code, keeping trackEvents at its default of
        // true.
        sendTransfer(verification = OneTimeVerification(attemptCount, "", code))
    }

    override fun submitKbaAnswer(id: String, answer: String) {
        sendTransfer(validation = KbaValidation(id, answer))
    }

    /**
     * Applies the balances returned with a successful transfer. The entries for the two accounts
     * are picked from the response's account list.
     */
    override fun updateBalances(responseDTO: TransferResponseDTO, fromBackDateToday: Boolean) {
        // The !! throws when the list has no entry whose accountFrom matches. sendOneOffTransfer's
        // catch reports that as a transfer failure.
        val fromAccountResponse = responseDTO.accounts.firstOrNull { it.accountFrom == responseDTO.accountFrom.toString() }!!
        val toAccountResponse = responseDTO.accounts.firstOrNull { it.accountFrom == responseDTO.accountTo.toString() }!!

        accountsRepository.applyBalanceUpdate(
            accountsBalanceUpdate = AccountsBalanceUpdate(
                fromAccountId = responseDTO.accountFrom.toString(),
                fromAccountNewBalance = fromAccountResponse.balanceFormatted,
                fromAccountNewAvailableBalance = fromAccountResponse.availableCreditFormatted,
                toAccountId = toAccountResponse.accountFrom,
                toAccountNewBalance = toAccountResponse.balanceFormatted,
                toAccountNewAvailableBalance = toAccountResponse.availableCreditFormatted,
                plannedPaymentRefreshNeeded = fromBackDateToday
            ),
            fromWeb = false
        )

        if (featureFlagInteractor.isEnabled(FeatureFlag.NATIVE_ACCOUNT_LIST)) {
            accountsInteractor.updateBalances(AccountBalancesUpdate(
                AccountBalancesUpdate.AccountBalances(
                    accountId = responseDTO.accountFrom.toString(),
                    currentBalance = fromAccountResponse.balanceFormatted,
                    availableBalance = fromAccountResponse.availableCreditFormatted
                ),
                AccountBalancesUpdate.AccountBalances(
                    accountId = responseDTO.accountTo.toString(),
                    currentBalance = toAccountResponse.balanceFormatted,
                    availableBalance = toAccountResponse.availableCreditFormatted
                )
            ))
        }
    }

    fun cancelConfirmTransfer() {
        analytics.track(AnalyticsEvent.Action("cancel-confirm-transfer"), confirmationPage)
    }

    fun cancelDuplicateTransfer() {
        analytics.track(AnalyticsEvent.Action("cancel-duplicate-transfer"), duplicateConfirmationPage)
    }

    fun cancelTransfer() {
        // Recorded before the cancel event fires, so a following validateForSubmit call cannot ask
        // for confirmation again.
        cancelled = true
        analytics.track(AnalyticsEvent.Action("transfer-cancel"), transferPage)
        SingleEventHelper.trigger(cancelEvent)
    }

    fun confirmDuplicateTransfer() {
        analytics.track(AnalyticsEvent.Action("confirm-duplicate-transfer"), duplicateConfirmationPage)
        // Passing false skips analytics and sets duplicateCheck false, or bypassDuplicateCheck
        // true for recurring payments, so the server accepts the repeat.
        sendTransfer(false)
    }

    override fun buildRecurringPaymentRequest(trackEvents: Boolean, verification: OneTimeVerification?, validation: KbaValidation?, statementDetails: StatementDetails?) = RecurringPaymentRequestDTO(
        amount = getTransferAmount().toPlainString(),
        date = requireNotNull(zonedDateField.get()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)),
        payerAccountNumber = fromAccount!!.number,
        payeeAccountNumber = toAccount!!.number,
        payeeAccountName = toAccount!!.name,
        frequencyCode = frequencyCode,
        bypassDuplicateCheck = !trackEvents,
        oneTimeVerification = verification,
        kbaValidation = validation,
        details = statementDetails
    )

    fun trackMeltaTecPage() {
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.TRANSFER_FUNDS)
    }

    override fun requestDatePicker() {
        // The local today is the selected date's millis, which is different from this.today. Both
        // are shifted by the current day's offset, so the selection uses the same convention as
        // the range.
        val today = requireNotNull(zonedDateField.get()).toInstant().toEpochMilli()
        val dateRange = dateRange
        dateRangeState.value = DateRange(
            today + this.today.offset.totalSeconds.secondsToMillis(),
            dateRange.first,
            dateRange.second
        )
    }

    fun onDateSelected(epochMilli: Long) {
        zonedDateField.set(
            ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(epochMilli - today.offset.totalSeconds.secondsToMillis()),
                today.zone
            )
        )
        getDateLabel().set(formatDate(requireNotNull(zonedDateField.get())))
        // The frequency code depends on the date, so it is looked up again for the new date.
        // requireNotNull throws if the provider has no code for that pairing.
        frequency.get()?.let {
            frequencyCode = requireNotNull(frequencyCodeProvider.getFrequencyCode(it, requireNotNull(zonedDateField.get()).toLocalDate()))
        }
    }

    fun onConfirmPressed() {
        // Both branches only track analytics. A confirmation is built only when isFormValid
        // passes.
        if (isFormValid()) {
            (if (zonedDateField.get() == today) {
                AnalyticsEvent.Action("transfer")
            } else {
                AnalyticsEvent.Action("schedule-transfer")
            }).let {
                analytics.track(it, transferPage)
            }

            showSendTransferConfirmation()
        } else {
            (if (zonedDateField.get() == today) {
                AnalyticsEvent.Action("transfer-incomplete")
            } else {
                AnalyticsEvent.Action("schedule-transfer-incomplete")
            }).let {
                analytics.track(it, transferPage)
            }
        }
    }

    override fun updateFrequencyOptions() {
        // Credit cards on either side, or an online-saver source, get the limited list, matching
        // the restrictions in the cross-check. Otherwise the options depend on the chosen date.
        frequencyOptions.value = when {
            fromAccount?.isCreditCard == true -> frequencyCodeProvider.getLimitedFrequencies()
            toAccount?.isCreditCard == true -> frequencyCodeProvider.getLimitedFrequencies()
            fromAccount?.isOnlineSaver() == true -> frequencyCodeProvider.getLimitedFrequencies()
            else -> frequencyCodeProvider.getFrequencies(requireNotNull(zonedDateField.get()).toLocalDate())
        }
    }

    override fun onCancel() = Unit

    override fun onFrequencySelected(period: String) {
        // requireNotNull throws when the provider has no code for this label on the current date,
        // and in that case the frequency field is left unchanged.
        frequencyCode = requireNotNull(frequencyCodeProvider.getFrequencyCode(period, requireNotNull(zonedDateField.get()).toLocalDate()))
        frequency.set(period)
    }

    override fun applyAccountSelection(account: Account) {
        if (isSelectingFrom) {
            setFromAccount(account)
            fromAccountSelector.select(account)

            // The same account cannot be on both sides. Choosing account A as the source while A
            // is the destination clears the destination.
            if (fromAccount != null && fromAccount == toAccount) {
                toAccountSelector.select(null)
                setToAccount(null)
            }
        } else {
            setToAccount(account)
            toAccountSelector.select(account)

            if (toAccount != null && toAccount == fromAccount) {
                fromAccountSelector.select(null)
                setFromAccount(null)
            }
        }
        updateSubmitEnabled()

        // Set only when both sides hold an account, after any clash above has been cleared.
        accountsSelected.set(fromAccount != null && toAccount != null)
    }

    override fun updateSubmitEnabled() {
        buttonEnabled.set(isFormValid())
    }

    fun validateForSubmit(): Boolean {
        SingleEventHelper.trigger(dismissEvent)
        val isCancelled = cancelled
        // Returns true and fires confirmEvent only when the screen has not been cancelled and at
        // least one input has content.
        if (!isCancelled && hasTransferInput()) {
            SingleEventHelper.trigger(confirmEvent)
            return true
        }
        return false
    }

    override fun resetForm() {
        // The base reset runs first, then this class's own selectors, date field, label and form
        // note are restored.
        super.resetForm()
        toAccountSelector.select(null)
        fromAccountSelector.select(null)
        // This resets to the current day as resolved now, which may differ from the day the screen
        // opened.
        zonedDateField.set(today)
        getDateLabel().set(formatDate(requireNotNull(zonedDateField.get())))
        noteMessage.value = null
    }

    override fun onCleared() {
        // Results are cleared before the base cleanup. This class's watcher is cleared last, after
        // super.onCleared.
        accountsResult.setValue(null)
        super.onCleared()
        fieldsWatcher.clear()
    }

    companion object
}
