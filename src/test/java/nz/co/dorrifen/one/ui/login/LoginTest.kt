package nz.co.dorrifen.one.ui.login

import android.os.Looper
import app.ui.LogoutInfo
import broker.BrokerCallback
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.broker.BaseLoginBroker.UIResponse
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.broker.LoginBroker
import nz.co.dorrifen.one.model.LogoutState
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.service.dto.LoginResult
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.service.exception.DorrifenError.ErrorType
import nz.co.dorrifen.one.session.SessionManager
import nz.co.dorrifen.one.session.SessionMonitor
import nz.co.dorrifen.one.session.SessionTimeoutDialogFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Logins of each kind through the app's LoginBroker, and logout through its session monitor, on the stand-in bank through the MobileFirst SDK. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val bank = StandInBank()

    private lateinit var host: TaskHostActivity
    private var monitor: SessionMonitor? = null
    private val broker get() = LoginBroker.getInstance()
    private val appState get() = App.getInstance().appState

    @Before
    fun startHost() {
        host = Robolectric.buildActivity(TaskHostActivity::class.java).setup().get()
    }

    @After
    fun stopMonitor() {
        monitor?.stop()
    }

    /** Starts a broker task and gives its result: a LoginResult or the error. */
    private fun run(tag: String, start: (String) -> Unit): Any {
        // The callback is registered before the task starts, so it is in place when the broker
        // reports. Whichever comes first, a success or a failure, becomes the outcome.
        var outcome: Any? = null
        host.callbacks[tag] = object : BrokerCallback<LoginResult, Throwable>() {
            override fun onSuccess(result: LoginResult) {
                outcome = result
            }

            override fun onFailure(error: Throwable) {
                outcome = error
            }
        }
        start(tag)
        return bank.await { outcome }
    }

    /**
     * A cast to the other kind throws ClassCastException, which fails the test with that error.
     */
    private fun response(outcome: Any) = (outcome as LoginResult).uiResponse

    private fun error(outcome: Any) = (outcome as DorrifenError).errorType

    /** The login screen's risk check after the bank accepted the credentials. */
    private fun riskCheck(csid: String = "csid-test") =
        run("riskAnalysis") { broker.checkMobileStatus(host.supportFragmentManager, it, true, false, csid) } as LoginResult

    /**
     * Answers with the assessmentId of the given result, so each answer refers to the latest
     * question.
     */
    private fun answer(result: LoginResult, text: String) =
        run("answerkba") { broker.answerKbaQuestion(host.supportFragmentManager, it, result.guardianResult.assessmentId, text) }

    private fun fullLogin(password: String) =
        run("login") { broker.login(host.supportFragmentManager, it, "10000001", password, false) }

    @Test
    fun aFullLoginFromANewDeviceAnswersTheGuardianQuestionAndTheNextOneIsNotAsked() {
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT, response(fullLogin("Passw0rd!")))
        val question = riskCheck()
        assertEquals(UIResponse.RISK_ASSESSED_QUESTION, question.uiResponse)
        assertEquals("What was the name of your first pet?", question.guardianResult.question)

        val loggedIn = answer(question, "Rusty") as LoginResult
        assertEquals(UIResponse.LOGIN_SUCCESS, loggedIn.uiResponse)
        // The same device token is used later as the remembered device token, the PIN token and
        // the fingerprint login's token.
        assertEquals("cdt-10000001-7f3a", loggedIn.accounts.customerDeviceToken)
        assertFalse(loggedIn.accounts.accounts.isEmpty())

        fullLogin("Passw0rd!")
        // The same csid after an answered question logs in at once; an empty csid is asked again.
        assertEquals(UIResponse.LOGIN_SUCCESS, riskCheck().uiResponse)
        fullLogin("Passw0rd!")
        assertEquals(UIResponse.RISK_ASSESSED_QUESTION, riskCheck(csid = "").uiResponse)
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheThirdLocksTheLogin() {
        assertEquals(ErrorType.INVALID_CREDENTIALS, error(fullLogin("wrong")))
        assertEquals(ErrorType.INVALID_CREDENTIALS, error(fullLogin("wrong")))
        // The third wrong password is refused with the limit error, and so is the right one
        // afterwards.
        assertEquals(ErrorType.INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED, error(fullLogin("wrong")))
        assertEquals(ErrorType.INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED, error(fullLogin("Passw0rd!")))
    }

    @Test
    fun fourWrongGuardianAnswersLockTheLoginOut() {
        fullLogin("Passw0rd!")
        var question = riskCheck()
        // Attempts run 3, 2, 1. Each wrong answer's result replaces `question`, so the fourth goes
        // against the latest assessment and locks the login.
        for (attemptsLeft in 3 downTo 1) {
            question = answer(question, "wrong") as LoginResult
            assertEquals(attemptsLeft, question.guardianResult.attemptsRemaining)
        }
        assertEquals(ErrorType.GUARDIAN_LOCKED_OUT, error(answer(question, "wrong")))
    }

    @Test
    fun theRememberedDeviceLogsInWithItsTokenAndThePassword() {
        // Saved before loginAgain, which reads the credential from appState.
        appState.saveCustomerDeviceToken("cdt-10000001-7f3a")
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT,
            response(run("login") { broker.loginAgain(host.supportFragmentManager, it, appState.cdtCredential(), "Passw0rd!", false) }))
        assertEquals(UIResponse.RISK_ASSESSED_QUESTION, riskCheck().uiResponse)
    }

    @Test
    fun aGuestLoginIsMarkedGuestMode() {
        run("login") { broker.login(host.supportFragmentManager, it, "10000001", "Passw0rd!", true) }
        val guest = run("riskAnalysis") { broker.checkMobileStatus(host.supportFragmentManager, it, false, true, "csid-test") }
        assertEquals(UIResponse.LOGIN_SUCCESS, response(guest))
        assertTrue(App.getInstance().getSharedPreferences("nz.co.dorrifen.nib", 0).getBoolean("isGuestMode", false))
    }

    @Test
    fun aPinLoginUsesTheStoredPinTokenAndTooManyWrongPinsLockIt() {
        // Written to the default shared preferences file with commit(), which writes
        // synchronously, so the value is on disk before the PIN login reads it.
        App.getInstance().getSharedPreferences(App.getInstance().packageName + "_preferences", 0).edit()
            .putString("pin_token", "cdt-10000001-7f3a").commit()
        val pinLogin = { pin: String -> run("login") { broker.loginWithPin(host.supportFragmentManager, it, pin) } }

        // The correct PIN 25802 is accepted, two wrong tries are refused and the third locks the
        // PIN.
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT, response(pinLogin("25802")))
        assertEquals(ErrorType.INVALID_CREDENTIALS, error(pinLogin("11111")))
        assertEquals(ErrorType.INVALID_CREDENTIALS, error(pinLogin("11111")))
        assertEquals(ErrorType.PIN_TRIES_EXCEEDED, error(pinLogin("11111")))
    }

    @Test
    fun aFingerprintLoginSendsTheRegisteredCredentials() {
        App.getInstance().getSharedPreferences(App.getInstance().packageName + "_preferences", 0).edit()
            .putString("fingerprint_token", "registered").commit()
        val login = run("login") { broker.loginWithFingerprint(host.supportFragmentManager, it, "cdt-10000001-7f3a", "10000001") }
        assertEquals(UIResponse.REQUIRED_RISK_ASSESSMENT, response(login))
        assertEquals(ErrorType.INVALID_CREDENTIALS_FINGERPRINT,
            error(run("login") { broker.loginWithFingerprint(host.supportFragmentManager, it, "stale-token", "10000001") }))
    }

    /** A full login that has passed the guardian question, as the login screen completes it. */
    private fun loggedIn() {
        fullLogin("Passw0rd!")
        answer(riskCheck(), "rusty")
        // The app is marked logged in and the session monitor started only after the guardian
        // answer.
        appState.setLoggedIn(true)
        monitor = SessionMonitor().also { it.start(host.supportFragmentManager) }
    }

    /**
     * The customer holding the bank's session for the SDK's client id, or null when there is no
     * session.
     */
    private fun bankSession() = bank.server.bank().let { it.sessionCustomer(it.client(WLAuthorizationManagerInternal.getInstance().clientId)) }

    @Test
    fun aRequestedLogoutEndsTheBankSessionAndLeavesItsMessageForTheHome() {
        loggedIn()
        assertNotNull(bankSession())

        // loggedIn has started the session monitor before this event is posted.
        EventBus.getDefault().post(LogoutRequestEvent(LogoutInfo("You have logged out")))

        assertEquals("You have logged out", bank.await { appState.logoutState as? LogoutState.PENDING }.logoutInfo?.message)
        assertNull(bankSession())
    }

    @Test
    fun anIdleSessionWarnsThenLogsOutWithTheTimedOutMessage() {
        // Stored before loggedIn and startTimer, so the short timeout applies when the timer
        // starts.
        app().getSharedPreferences("nz.co.dorrifen.nib", 0).edit().putInt("sessionTimeout", 1).commit()
        loggedIn()
        SessionManager.getInstance().startTimer()

        // First waits for the timeout warning dialog by its tag.
        bank.await { host.supportFragmentManager.findFragmentByTag(SessionTimeoutDialogFragment.TAG) }
        // Advances the main looper's clock by 61 seconds, so the scheduled timeout runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

        val pending = bank.await { appState.logoutState as? LogoutState.PENDING }
        assertEquals(app().getString(R.string.session_timed_out), pending.logoutInfo?.message)
        assertNull(bankSession())
    }

    private fun app() = App.getInstance()
}
