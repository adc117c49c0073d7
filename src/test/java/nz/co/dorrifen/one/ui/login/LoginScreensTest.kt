package nz.co.dorrifen.one.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.guardian.GuardianAssessmentDialogFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import nz.co.dorrifen.one.feature.accounts.internal.AccountListState
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordFragment
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment
import nz.co.dorrifen.standin.Areas
import nz.co.dorrifen.standin.areas.LoginRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The login as the user does it (L1, S4): from the app's start, typed into the password screen on the logged-out home, on the stand-in bank, to the logged-in accounts. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @get:Rule
    val bank = StandInBank()

    /** The shown fragment of this type, at any depth, once its view is made. */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.view != null) type.cast(it) else if (it.isAdded) it.childFragmentManager.find(type) else null }

    private fun startLoggedOut(): MasterActivity {
        App.getInstance().appState.run {
            markPhoneStatePermissionSelected()
            acceptDisclosure()
            markWalkthroughComplete()
        }
        return bank.start(MasterActivity::class.java)
    }

    private fun Fragment.type(id: Int, text: String) = requireView().requireViewById<EditText>(id).setText(text)

    private fun Fragment.tap(id: Int) = requireView().requireViewById<View>(id).performClick()

    @Test
    fun aPasswordTypedIntoTheLoginScreenFromANewDeviceIsAskedTheGuardianQuestionAndItsAnswerOpensTheAccounts() {
        val activity = startLoggedOut()
        val screen = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }

        screen.requireView().requireViewById<EditText>(R.id.customer_id).setText("10000001")
        screen.requireView().requireViewById<EditText>(R.id.password).setText("Passw0rd!")
        screen.requireView().requireViewById<android.view.View>(R.id.login_button).performClick()

        val guardian = bank.await { activity.supportFragmentManager.find(GuardianAssessmentDialogFragment::class.java) }
        // The question shows two seconds after the dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("What was the name of your first pet?",
            guardian.requireView().requireViewById<TextView>(R.id.question).text.toString())

        guardian.requireView().requireViewById<EditText>(R.id.answerInput).setText("rusty")
        guardian.requireView().requireViewById<android.view.View>(R.id.submitButton).performClick()
        val home = bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        val accounts = ViewModelProvider(home)[AccountListViewModel::class.java].uiState
        assertEquals(listOf("Everyday", "Savings", "Visa Credit Card"),
            (bank.await { accounts.value.accountListState as? AccountListState.Success }).accountList.map { it.displayName })
    }

    @Test
    fun aForgottenPasswordIsResetWithTheTemporaryPasswordTextedToTheRegisteredMobile() {
        val activity = startLoggedOut()
        val screens = activity.supportFragmentManager
        // The bank's client configuration, fetched at the start, turns the self-service reset on.
        bank.await { App.getComponent().featureFlagInteractor().isEnabled(FeatureFlag.SELF_SERVICE_PASSWORD_RESET).takeIf { it } }
        bank.await { screens.find(FullLoginFragment::class.java) }.tap(R.id.forgot_password)

        val details = bank.await { screens.find(ResetPasswordEnterDetailsFragment::class.java) }
        details.type(R.id.reset_password_customer_id, "10000001")
        details.type(R.id.reset_password_mobile_number, "0211234567")
        details.tap(R.id.reset_password_submit)

        // The bank's text message arrives as Android's SMS retriever hands it over: a broadcast, then the consent screen's answer.
        val temporary = bank.await { screens.find(ResetPasswordTempPasswordFragment::class.java) }
        val sms = Areas.ALL.filterIsInstance<LoginRoutes>().single().sentSms.getValue("0211234567")
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(activity.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        bank.await { shadowOf(activity).peekNextStartedActivityForResult() }
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        temporary.tap(R.id.reset_password_temp_submit)

        val newPassword = bank.await { screens.find(SetNewPasswordFragment::class.java) }
        newPassword.type(R.id.new_password_field, "NewPassw0rd9")
        newPassword.type(R.id.confirm_password_field, "NewPassw0rd9")
        newPassword.tap(R.id.set_new_password_submit)

        bank.await { screens.find(PasswordResetSuccessFragment::class.java) }.tap(R.id.secondary_button)
        // Continue logs the temporary session out and goes back to the password screen; the new password is the bank's.
        bank.await { screens.find(FullLoginFragment::class.java)?.takeIf { screens.find(PasswordResetSuccessFragment::class.java) == null } }
        assertEquals("NewPassw0rd9", bank.server.bank().customer("10000001").password)
    }
}
