package nz.co.dorrifen.one.transfer

import android.os.Bundle
import android.os.Looper
import app.bridge.ConsentBridge
import androidx.lifecycle.ViewModel
import app.resources.ResourceIds
import app.resources.StringRes
import app.transfer.injection.StatementViewModel
import nz.co.dorrifen.one.model.StatementDetails
import java.math.BigDecimal
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.startCustomerSession
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration
import nz.co.dorrifen.one.appconfig.environment.model.KnownEnvironment
import nz.co.dorrifen.one.feature.paymentconsent.internal.PaymentConsentViewModel
import nz.co.dorrifen.one.infrastructure.api.MobileFirstApiHeaderProvider
import nz.co.dorrifen.one.paytax.PayTaxViewModel
import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentViewModel
import nz.co.dorrifen.one.transfer.recurringpayment.dto.ChallengeFailed
import nz.co.dorrifen.one.transfer.recurringpayment.dto.KBA
import nz.co.dorrifen.one.transfer.recurringpayment.dto.OTV
import nz.co.dorrifen.one.transfer.service.dto.Error
import nz.co.dorrifen.one.transfer.service.dto.Success
import nz.co.dorrifen.standin.Areas
import nz.co.dorrifen.standin.BankServer
import nz.co.dorrifen.standin.areas.MoneyRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import nz.co.dorrifen.one.transfer.recurringpayment.dto.Success as RecurringSuccess

/** Transfers, recurring payments and their authorisation, statement details, tax payments and payment consent through the app's view models, on the stand-in bank, as customer 10000001. */
@RunWith(RobolectricTestRunner::class)
class MoneyViewModelsTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: BankServer
    /**
     * A getter, so each read fetches the customer from the current server again.
     */
    private val customer get() = server.bank().customer("10000001")
    /**
     * Today's date in the NZ zone, from which later payment dates are counted.
     */
    private val today = LocalDate.now(ZoneId.of("NZ"))

    @Before
    fun logIn() {
        server = startCustomerSession(app)
    }

    @After
    fun stopServer() {
        System.clearProperty(KnownEnvironment.SERVER_SETTING)
        server.close()
    }

    @Test
    fun transferBetweenOwnAccountsMovesBothBalancesAndRefusesTooMuch() {
        // Account ids 1 and 2 are read back by list index 0 and 1 through serverBalances.
        val transfer = transferForm<TransferFundsViewModel>(from = 1, to = 2, amount = "12.50")
        transfer.sendTransfer()
        assertTrue(await { transfer.transferResult.value } is Success)
        // Both balances moved by the 12.50, at the bank and in the form's refreshed accounts
        // alike.
        assertEquals(listOf("2438.25", "10212.50"), serverBalances(0, 1))
        assertEquals(listOf("2438.25", "10212.50"), transfer.accountsResult.value!!.data!!.take(2).map { it.balance.amount.toPlainString() })

        val tooMuch = transferForm<TransferFundsViewModel>(from = 1, to = 2, amount = "5000")
        tooMuch.sendTransfer()
        // 5000 is more than the 2438.25 left, so the send is refused and neither balance moves.
        assertEquals(Error(ResourceIds.insufficientFundsError), await { tooMuch.transferResult.value })
        assertEquals(listOf("2438.25", "10212.50"), serverBalances(0, 1))
    }

    @Test
    fun transferV2SettlesTodayAndSendsALaterDateThroughTheAdapter() {
        val today = transferForm<TransferFundsViewModelV2>(from = 1, to = 2, amount = "12.50")
        today.sendTransfer()
        // Waits for whichever message comes first, success or error, so a failure shows in the
        // assertion rather than as a timeout.
        assertEquals(StringRes.transferSuccessMessage, await { today.successMessage.value ?: today.errorMessage.value })
        assertEquals(listOf("2438.25", "10212.50"), serverBalances(0, 1))
        assertEquals("2438.25", today.accountsResult.value!!.data!![0].balance.amount.toPlainString())

        // The payment service settles today's payments only (422); the app then sends it to the payment adapter.
        val later = transferForm<TransferFundsViewModelV2>(from = 1, to = 2, amount = "40")
        // Three days from today at UTC midnight, in epoch milliseconds.
        later.onDateSelected(this.today.plusDays(3).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        later.setStatementDetails(StatementDetails().apply { fromReference = "Rent"; toReference = "May" })
        later.sendTransfer()
        assertEquals(StringRes.transferSuccessMessage, await { later.successMessage.value ?: later.errorMessage.value })
        assertEquals(listOf("2438.25", "10212.50"), serverBalances(0, 1))
        // The later date is stored as a scheduled payment instead of moving money, as the
        // unchanged balances above show.
        val scheduled = customer.scheduledPayments.single()
        assertEquals(listOf("acct-key-0001", "acct-key-0002", this.today.plusDays(3).toString()), listOf(scheduled.fromAccountKey, scheduled.toAccountKey, scheduled.startDate))
        // compareTo ignores scale, so an amount of 40.00 passes where equals would fail.
        assertEquals(0, BigDecimal("40").compareTo(scheduled.amount))
        // Six statement slots: the from reference is third and the to reference last.
        assertEquals(listOf(null, null, "Rent", null, null, "May"), scheduled.statement)
    }

    @Test
    fun recurringPaymentRulesHoldTheFormBack() {
        val tooLittle = transferForm<TransferFundsViewModelV2>(from = 1, to = 2, amount = "0.40")
        tooLittle.onFrequencySelected("Weekly")
        // 0.40 weekly is under the recurring minimum, so the form shows the error and disables the
        // button.
        assertEquals(StringRes.recurringMinimumAmountError, tooLittle.errorMessageRes.value)
        assertEquals(false, tooLittle.buttonEnabled.get())
        tooLittle.onFrequencySelected("One-off")
        // Going back to one-off clears the error to resource 0 and enables the button again.
        assertEquals(0, tooLittle.errorMessageRes.value)
        assertEquals(true, tooLittle.buttonEnabled.get())

        val fromSaver = transferForm<TransferFundsViewModelV2>(from = 2, to = 1, amount = "30")
        fromSaver.onFrequencySelected("Monthly")
        // Account 2 as the source is refused for recurring payments with a note rather than an
        // error resource.
        assertEquals("Recurring payments cannot be made from an Online Saver", fromSaver.noteMessage.value)
        assertEquals(false, fromSaver.buttonEnabled.get())
    }

    @Test
    fun recurringPaymentAuthorisedByTheGuardianQuestion() {
        val transfer = transferForm<TransferFundsViewModel>(from = 1, to = 2, amount = "25")
        transfer.onFrequencySelected("Weekly")
        transfer.setStatementDetails(StatementDetails().apply { fromParticular = "Gym"; toReference = "Member 12" })
        // showDialog = false sends at once; the default call, as the next test shows, only posts a
        // confirmation.
        transfer.sendTransfer(showDialog = false)
        // The bank answers a weekly 25 with a guardian question challenge.
        assertEquals(KBA, await { transfer.recurringPaymentResult.value })

        val authorise = viewModel<AuthorisePaymentViewModel>()
        // true, null, null asks for the guardian question, while the SMS test passes false.
        authorise.configure(true, null, null)
        assertEquals("What was the name of your first pet?", await { authorise.prompt.value })
        assertEquals(4, authorise.attemptsRemaining.value)
        tapLater()
        transfer.submitKbaAnswer(authorise.questionId!!, "Rusty")
        // Polled until the result moves off KBA.
        assertEquals(RecurringSuccess, await { transfer.recurringPaymentResult.value.takeIf { it != KBA } })
        val stored = customer.scheduledPayments.single()
        assertEquals(listOf("W", "acct-key-0001", "acct-key-0002"), listOf(stored.frequencyCode, stored.fromAccountKey, stored.toAccountKey))
        // The from particular goes in slot one and the to reference in slot six.
        assertEquals(listOf("Gym", null, null, null, null, "Member 12"), stored.statement)
    }

    @Test
    fun theFormResetAfterARecurringPaymentSendsTheNextTransferOnceOffAndConfirmsItsAmount() {
        val transfer = transferForm<TransferFundsViewModel>(from = 1, to = 2, amount = "25")
        transfer.onFrequencySelected("Weekly")
        transfer.sendTransfer()
        // For a recurring payment the default send only fills showConfirmation, with the amount
        // formatted as money.
        assertEquals("$25.00", transfer.showConfirmation.value!!.amount)
        tapLater()
        transfer.sendTransfer(showDialog = false)
        await { transfer.recurringPaymentResult.value }
        val authorise = viewModel<AuthorisePaymentViewModel>()
        authorise.configure(true, null, null)
        await { authorise.prompt.value }
        tapLater()
        transfer.submitKbaAnswer(authorise.questionId!!, "Rusty")
        await { transfer.recurringPaymentResult.value as? RecurringSuccess }

        // After the recurring success the form is set again as the pickers would set it, and the
        // frequency is left untouched.
        transfer.setSelectingFrom(true)
        transfer.onAccountSelected(1)
        transfer.setSelectingFrom(false)
        transfer.onAccountSelected(2)
        transfer.setTransferAmount(BigDecimal("12.50"))
        tapLater()
        transfer.sendTransfer()
        assertTrue(await { transfer.transferResult.value } is Success)
        // The follow-up went through as a once-off transfer, so there is still only the one
        // scheduled payment.
        assertEquals(1, customer.scheduledPayments.size)
    }

    @Test
    fun largeRecurringPaymentAuthorisedBySmsCodeAfterAWrongOne() {
        val transfer = transferForm<TransferFundsViewModel>(from = 1, to = 2, amount = "1500")
        transfer.onFrequencySelected("Monthly")
        transfer.sendTransfer(showDialog = false)
        // 1500 monthly is challenged with an SMS code instead of the guardian question.
        assertEquals(OTV, await { transfer.recurringPaymentResult.value })

        val authorise = viewModel<AuthorisePaymentViewModel>()
        authorise.configure(false, null, "recurringPayment")
        assertTrue(await { authorise.prompt.value }.startsWith("Registered mobile: "))
        // The code that the bank's single MoneyRoutes area holds for this customer.
        val code = Areas.ALL.filterIsInstance<MoneyRoutes>().single().codeSentTo(customer)
        tapLater()
        // Always differs from the real code: 000000, or 111111 if 000000 is the real one.
        transfer.submitOneTimeCode("000000".takeIf { it != code } ?: "111111", 4)
        // One failed attempt leaves 3 of the 4.
        assertEquals(ChallengeFailed(3), await { transfer.recurringPaymentResult.value.takeIf { it != OTV } })
        tapLater()
        // The right code, sent with the attempt count now left.
        transfer.submitOneTimeCode(code!!, 3)
        assertEquals(RecurringSuccess, await { transfer.recurringPaymentResult.value.takeIf { it is RecurringSuccess } })
        assertEquals("M", customer.scheduledPayments.single().frequencyCode)
    }

    @Test
    fun statementDetailsGoWithTheTransferWithoutTheToSideForACreditCard() {
        val transfer = transferForm<TransferFundsViewModel>(from = 1, to = 3, amount = "20")
        // Account 3, the credit card, needs statement details.
        assertTrue(transfer.requiresStatementDetails)
        val statement = viewModel<StatementViewModel>()
        // hideToArea = true drops the to side, so the toParticular set below is gone after save.
        statement.setTransferDetails("Everyday Account", "Visa Credit Card", transfer.statementDetails, hideToArea = true)
        statement.start()
        statement.fromParticular.set("Rent")
        statement.fromReference.set("May")
        statement.toParticular.set("Ignored")
        assertEquals(true, statement.hasChanges().value)
        statement.save()
        transfer.setStatementDetails(statement.statementDetails)
        // The from particular and reference are joined with a space.
        assertEquals("Rent May", transfer.statementField.get())
        assertNull(transfer.statementDetails!!.toParticular)

        transfer.sendTransfer()
        assertTrue(await { transfer.transferResult.value } is Success)
        // 20 leaves the first account (2450.75 - 20 = 2430.75) and is paid onto the card.
        assertEquals(listOf("2430.75", "-300.40"), serverBalances(0, 2))
    }

    @Test
    fun taxPaymentDebitsTheAccountAndABadIrdNumberIsRefused() {
        val payTax = viewModel<PayTaxViewModel>()
        payTax.initialize()
        // A false loadingEvent maps to true, while true or null maps to null, so await polls until
        // loading has ended.
        await { payTax.loadingEvent.value?.let { !it }?.takeIf { it } }
        assertEquals("049091850", payTax.irdNumber.value)
        payTax.onAccountClicked()
        // Only accounts tax can be paid from: not the Online Saver, nor the credit card.
        assertEquals(listOf(1), payTax.accountsListEvent.value!!.map { it.id })
        payTax.selectAccount(1)
        payTax.onTaxTypeFocused()
        // The GST type, picked by its payment code rather than its list position.
        payTax.selectTaxType(payTax.taxTypesListEvent.value!!.first { it.taxPaymentCode == "GST" })
        // The tax period ending on 31 March of this year, given as threetenbp's LocalDate.
        payTax.selectTaxPeriod(org.threeten.bp.LocalDate.of(today.year, 3, 31))
        payTax.amount.value = "150.25"
        payTax.onPayClicked()
        // onPayClicked only posts a confirmation dialog event, and its positive click makes the
        // payment.
        payTax.dialogEvent.value!!.onPositiveClick()
        assertTrue(await { payTax.accountsNavigationEvent.value }.startsWith("Tax paid. Reference TX"))
        assertEquals(listOf("2300.50"), serverBalances(0))

        payTax.irdNumber.value = "049091851"
        payTax.onPayClicked()
        // The changed tax number is refused and the balance stays at 2300.50.
        payTax.dialogEvent.value!!.onPositiveClick()
        assertEquals("The IRD number is not valid", await { payTax.errorDialogEvent.value }.message)
        assertEquals(listOf("2300.50"), serverBalances(0))

        // A later date is held with the payment's statement details.
        payTax.irdNumber.value = "049091850"
        // Five days on, so the payment is held for later instead of debiting now.
        payTax.selectDate(today.plusDays(5).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        payTax.setStatementDetails(StatementDetails().apply { fromParticular = "GST"; fromReference = "Q1" })
        payTax.onPayClicked()
        payTax.dialogEvent.value!!.onPositiveClick()
        // A tax payment's statement has three slots, with the particular first and the reference
        // third.
        assertEquals(listOf("GST", null, "Q1"), await { customer.scheduledPayments.singleOrNull() }.statement)
    }

    @Test
    fun paymentConsentPageOpensWithTheSessionsToken() {
        // Built directly rather than through the factory, from the app's environment and header
        // provider.
        val consent = PaymentConsentViewModel(MobileFirstApiHeaderProvider(EnvironmentConfiguration(app)), EnvironmentConfiguration(app), ConsentBridge())
        consent.loadObaRequest(Bundle().apply { putString("OBA_REQUEST", "consent-0001") })
        val state = consent.state.value
        assertEquals(server.url() + "/apps/open-banking/app.html?oba_request=consent-0001", state.url)
        val page = URL(state.url).openConnection() as HttpsURLConnection
        assertTrue(page.inputStream.bufferedReader().readText().contains("Budget Buddy asks to make payments"))

        // The page's script authorises the consent with the token the app hands it.
        val allow = URL(server.url() + "/wone/v1/payment-consents/consent-0001/authorise").openConnection() as HttpsURLConnection
        allow.requestMethod = "POST"
        // The token the app put in the state, sent as a bearer token.
        allow.setRequestProperty("Authorization", "Bearer " + state.token)
        assertEquals(200, allow.responseCode)
        assertEquals("Authorised", customer.consents.single().status)
    }

    /**
     * Created by the app component's view model factory, with no owner or store.
     */
    private inline fun <reified T : ViewModel> viewModel(): T = App.getComponent().viewModelFactory().create(T::class.java)

    /** A transfer form with the accounts (by id) and the amount chosen, as the pickers and the amount field set them. */
    private inline fun <reified T : TransferFundsViewModel> transferForm(from: Int, to: Int, amount: String): T {
        val form = viewModel<T>()
        // Account selection needs the loaded accounts, so it waits for them.
        await { form.accountsResult.value?.data }
        // setSelectingFrom chooses which side the next onAccountSelected fills.
        form.setSelectingFrom(true)
        form.onAccountSelected(from)
        form.setSelectingFrom(false)
        form.onAccountSelected(to)
        form.setTransferAmount(BigDecimal(amount))
        return form
    }

    /**
     * Takes list indexes, not account ids, at two decimals so 10212.5 reads "10212.50".
     */
    private fun serverBalances(vararg indexes: Int) = indexes.map { customer.accounts[it].balance.setScale(2).toPlainString() }

    /** The user's next tap comes later than the form's double-tap guard. */
    private fun tapLater() = ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

    /** Runs the main looper until [value] gives non-null (the SDK, the server and the app's threads answer meanwhile). */
    private fun <T> await(value: () -> T?): T {
        // A 20 s wall-clock limit; each round idles the main looper, checks the value and sleeps
        // 10 ms, so about 2000 rounds at most.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            assertTrue("no answer in time", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    private fun <T> call(block: suspend () -> T): T {
        // The block runs on a pool thread under runBlocking, so this thread stays free to idle the
        // main looper for any work the block waits on.
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        await { result.takeIf { it.isDone } }
        // get rethrows a failure of the block wrapped in an ExecutionException.
        return result.get()
    }
}
