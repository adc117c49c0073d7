package nz.co.dorrifen.one.ui.login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.pin.PinDeregisterUseCase
import app.settings.pin.PinAndQuickTransferDeregisterUseCase
import app.state.ErrorState
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.broker.BaseLoginBroker.UIResponse
import nz.co.dorrifen.one.broker.LoginBroker
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker
import nz.co.dorrifen.one.service.dto.LoginResult
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.service.exception.DorrifenError.ErrorType
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsViewModel
import nz.co.dorrifen.one.ui.login.resetpassword.TemporaryPasswordAutofillHandler
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesListItem
import nz.co.dorrifen.one.ui.settings.managedevices.ManageDevicesViewModel
import nz.co.dorrifen.standin.Areas
import nz.co.dorrifen.standin.areas.LoginRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.ServiceResult

/** Password reset and change, PIN deregistration and the device list, through the app's view models and services on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    /**
     * JUnit builds a new test-class instance per test, so each test gets its own StandInBank rule.
     */
    @get:Rule
    val bank = StandInBank()

    /**
     * Set in startHost before every test; run, login and riskCheck all use its callbacks and
     * fragment manager.
     */
    private lateinit var host: TaskHostActivity
    /**
     * Custom getters re-read the singletons on every access instead of holding the first instance.
     */
    private val broker get() = LoginBroker.getInstance()
    private val component get() = App.getComponent()

    @Before
    fun startHost() {
        // `setup()` takes the activity through create, start and resume, so its fragment manager
        // can host broker tasks.
        host = Robolectric.buildActivity(TaskHostActivity::class.java).setup().get()
    }

    /**
     * Built straight from the component's factory, not through a ViewModelProvider, so no owner or
     * store keeps it.
     */
    private inline fun <reified T : ViewModel> viewModel(): T = component.viewModelFactory().create(T::class.java)

    /**
     * Returns whatever bank.runTask gives for the task. The callers cast it to LoginResult or
     * DorrifenError.
     */
    private fun run(tag: String, start: (String) -> Unit) = bank.runTask(host.callbacks, tag, start)

    /**
     * The last argument is false here; LoginTest passes true for the guest login.
     */
    private fun login(password: String) = run("login") { broker.login(host.supportFragmentManager, it, CUSTOMER, password, false) }

    private fun riskCheck() = run("riskAnalysis") { broker.checkMobileStatus(host.supportFragmentManager, it, true, false, "csid-test") }

    /** A full login from this device, answering its guardian question. */
    private fun loggedIn() {
        login(PASSWORD)
        val question = riskCheck() as LoginResult
        // The question is answered only when asked, because a device that already answered may get
        // no question on a later login.
        if (question.uiResponse == UIResponse.RISK_ASSESSED_QUESTION) {
            run("answerkba") { broker.answerKbaQuestion(host.supportFragmentManager, it, question.guardianResult.assessmentId, "rusty") }
        }
    }

    /** Runs a suspend call of a service off the main thread, as a view model's IO context does, and gives its result. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // A new IO scope runs the block, so the test thread only polls for the result.
        val result: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
        // `getCompleted` rethrows the block's exception if it failed. A block that completes with
        // null is never handed back, because the poll treats null as not yet done.
        return bank.await { if (result.isCompleted) result.getCompleted() else null }
    }

    /**
     * With previous = null this waits for any non-null value. Passing the earlier value waits
     * until it changes, as the device list does after a deletion.
     */
    private fun <T> LiveData<T>.next(previous: T? = null): T = bank.await { value?.takeIf { it != previous } }

    /**
     * Reads the customer record on the bank's side, where the tests check the app's changes.
     */
    private fun customer() = bank.server.bank().customer(CUSTOMER)

    @Test
    fun aForgottenPasswordIsResetWithTheTextedTemporaryPasswordAndTheOldOneNoLongerWorks() {
        val details = viewModel<ResetPasswordEnterDetailsViewModel>()
        details.onCustomerIdChanged(CUSTOMER)
        details.onMobileNumberChanged("0211234567")
        details.onSendTemporaryPasswordClicked(CUSTOMER, "0211234567")
        // The mask keeps the first three and the last three digits: 0211234567 becomes 021****567.
        assertEquals("021****567", details.verificationResult.next().maskedPhoneNumber.phoneNumber)

        // The SMS the bank sent, as the consent screen hands it back to the app.
        val sms = Areas.ALL.filterIsInstance<LoginRoutes>().single().sentSms.getValue("0211234567")
        val autofill = TemporaryPasswordAutofillHandler(SmsRetriever.getClient(App.getInstance()))
        // The handler takes the code out of the consent result, and the `!!` below fails the test
        // if it found none.
        autofill.onConsentResult(Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        val temporaryPassword = autofill.otpCode.value!!

        // The temporary password starts a login, but the risk check ends in
        // LOGIN_REQUIRES_EXTRA_ACTION, not a question. The password change then uses the temporary
        // password as the current one.
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT, (login(temporaryPassword) as LoginResult).uiResponse)
        assertEquals(UIResponse.LOGIN_REQUIRES_EXTRA_ACTION, (riskCheck() as LoginResult).uiResponse)
        assertEquals(ErrorState.Success, call { component.changePasswordService().postChangePassword(temporaryPassword, "NewPassw0rd9") })

        // Only one wrong try is made here, so it is refused without reaching the lock that
        // LoginTest hits on the third.
        assertEquals(ErrorType.INVALID_CREDENTIALS, (login(PASSWORD) as DorrifenError).errorType)
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT, (login("NewPassw0rd9") as LoginResult).uiResponse)
    }

    @Test
    fun wrongResetDetailsMarkBothFieldsAndAfterThreeTheDialogOffersContactUs() {
        val details = viewModel<ResetPasswordEnterDetailsViewModel>()
        details.onCustomerIdChanged(CUSTOMER)
        details.onMobileNumberChanged("0219999999")
        repeat(3) {
            // Cleared each round: the message is the same every time, so otherwise next() would
            // hand back the previous round's value at once.
            details.customerIdErrorText.value = null
            details.onSendTemporaryPasswordClicked(CUSTOMER, "0219999999")
            assertEquals("The details you entered don't match our records.", details.customerIdErrorText.next())
            assertEquals(true, details.mobileNumberError.value)
        }
        // The fourth send carries the number that matched in the first test, yet it brings the
        // alert dialog.
        details.onSendTemporaryPasswordClicked(CUSTOMER, "0211234567")
        val dialog = details.alertDialog.next()!!
        // The label is compared by its text, not its resource id.
        assertEquals(App.getInstance().getString(nz.co.dorrifen.one.R.string.generic_contact_us_o0), App.getInstance().getString(dialog.positiveActionLabelId))
        dialog.positiveActionCallback()
        assertEquals(Unit, details.contactUsEvent.value)
    }

    @Test
    fun aLoggedInCustomerChangesThePasswordOnlyWithTheRightCurrentOneAndNotToACommonOne() {
        loggedIn()
        val service = component.changePasswordService()
        // A wrong current password gives Unauthorized. A guessable new one comes back as an
        // ApiError carrying the bank's message.
        assertEquals(ErrorState.Unauthorized, call { service.postChangePassword("wrong", "Another1pass") })
        assertEquals(ErrorState.ApiError("This password is too easy to guess"), call { service.postChangePassword(PASSWORD, "Password1") })
        assertEquals(ErrorState.Success, call { service.postChangePassword(PASSWORD, "Another1pass") })
        assertEquals("Another1pass", customer().password)
    }

    @Test
    fun deregisteringThePinEndsPinLoginAndQuickTransferIsDeregisteredOnItsOwn() {
        loggedIn()
        val service = component.pinAndQuickTransferDeregisterService()
        val deviceId = App.getInstance().deviceDetails.deviceId
        // The combined use case returns this device's id, but the bank still holds PIN 25802
        // afterwards.
        assertEquals(ServiceResult.Success(deviceId), call { PinAndQuickTransferDeregisterUseCase(service).deregister() })
        assertEquals("25802", customer().pin)

        // PinDeregisterUseCase is called through its invoke operator, and only this call clears
        // the bank's PIN.
        assertEquals(ServiceResult.Success(deviceId), call { PinDeregisterUseCase(service)() })
        assertNull(customer().pin)
    }

    @Test
    fun manageDevicesListsTheDevicesDeletesAnotherAndDeletingThisOneLogsOut() {
        loggedIn()
        val devices = viewModel<ManageDevicesViewModel>()
        devices.onViewCreated()
        val listed = devices.deviceItems.next()
        // Devices other than this one are listed by title in the bank's order.
        assertEquals(listOf("Alex's phone", "Alex's tablet"), listed.filter { !it.isCurrentDevice }.map { it.titleLabel })
        val thisDevice = listed.single { it.isCurrentDevice }

        listed.single { it.deviceKey == "device-alex-tablet" }.onDeleteClicked()
        assertEquals("device-alex-tablet", devices.showDeleteDeviceDialog.value)
        devices.deleteDevice("device-alex-tablet")
        // next(listed) waits for a list other than the first. The remaining order is the phone,
        // then this device.
        assertEquals(listOf("device-alex-phone", thisDevice.deviceKey), devices.deviceItems.next(listed).map(ManageDevicesListItem::deviceKey))
        assertFalse(customer().devices.any { it.id == "device-alex-tablet" })

        // This device: confirming resets quick access at the bank, as the screen does, then logs out.
        thisDevice.onDeleteClicked()
        // Confirming the logout dialog only requests the quick-access reset. The test then runs
        // that reset through the broker itself.
        devices.showDeleteDeviceAndLogoutDialog.value!!.positiveActionCallback()
        assertEquals(Unit, devices.makeResetQuickAccessCall.value)
        run("resetQA") { WorklightQuickAccessBroker.getInstance().resetQuickAccess(host.supportFragmentManager, it) }
        assertFalse(customer().devices.any { it.id == thisDevice.deviceKey })
        devices.logoutAndRedirectToLoginScreen()
        // The delete result read from the view model is handed to the broker's logout.
        broker.logoutUser(devices.deleteCurrentDeviceResult.value)
        // The poll returns only once the session is gone, so reaching assertTrue already shows the
        // logout.
        assertTrue(bank.await { bank.server.bank().let { it.sessionCustomer(it.client(WLAuthorizationManagerInternal.getInstance().clientId)) == null }.takeIf { it } })
    }

    private companion object {
        const val CUSTOMER = "10000001"
        const val PASSWORD = "Passw0rd!"
    }
}
