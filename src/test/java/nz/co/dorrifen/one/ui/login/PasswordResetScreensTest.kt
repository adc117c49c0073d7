package nz.co.dorrifen.one.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.guardian.GuardianAssessmentDialogFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordTempPasswordFragment
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment
import nz.co.dorrifen.standin.Areas
import nz.co.dorrifen.standin.areas.LoginRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.worklight.wlclient.auth.WLAuthorizationManagerInternal
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The forgotten-password reset as the user does it, from the app's start on the stand-in bank (a class of its own: a second start in one JVM keeps the first one's client configuration). */
@RunWith(RobolectricTestRunner::class)
class PasswordResetScreensTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun aForgottenPasswordIsResetWithTheTemporaryPasswordTextedToTheRegisteredMobile() {
        val activity = bank.startLoggedOut()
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
        // Play services sends it from its own process, holding the retriever's send permission: the receiver is exported and asks for it.
        val retriever = shadowOf(bank.app).registeredReceivers.single { it.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION) }
        assertEquals(listOf(Context.RECEIVER_EXPORTED, SmsRetriever.SEND_PERMISSION), listOf(retriever.flags and Context.RECEIVER_EXPORTED, retriever.broadcastPermission))
        shadowOf(bank.app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(activity.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        bank.await { shadowOf(activity).peekNextStartedActivityForResult() }
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        temporary.tap(R.id.reset_password_temp_submit)

        val newPassword = bank.await { screens.find(SetNewPasswordFragment::class.java) }
        newPassword.type(R.id.new_password_field, "NewPassw0rd9")
        // A confirmation that differs is refused with its message.
        newPassword.type(R.id.confirm_password_field, "NewPassw0rd8")
        newPassword.tap(R.id.set_new_password_submit)
        assertEquals(bank.app.getString(R.string.change_password_invalid_confirm_password), newPassword.error(R.id.confirm_password_field))
        newPassword.type(R.id.confirm_password_field, "NewPassw0rd9")
        newPassword.tap(R.id.set_new_password_submit)

        bank.await { screens.find(PasswordResetSuccessFragment::class.java) }.tap(R.id.secondary_button)
        // Continue logs the temporary session out and goes back to the password screen; the new password is the bank's.
        bank.await { screens.find(FullLoginFragment::class.java)?.takeIf { screens.find(PasswordResetSuccessFragment::class.java) == null } }
        assertEquals("NewPassw0rd9", bank.server.bank().customer("10000001").password)

        // The customer ends logged out, in the app and at the bank.
        bank.await { bank.app.appState.takeIf { !it.isLoggedIn } }
        val server = bank.server.bank()
        assertNull(server.sessionCustomer(server.client(WLAuthorizationManagerInternal.getInstance().clientId)))

        // The old password is refused; the new one logs in: the bank takes it and asks this new device its guardian question.
        val login = screens.find(FullLoginFragment::class.java)!!
        login.type(R.id.customer_id, "10000001")
        login.type(R.id.password, "Passw0rd!")
        login.tap(R.id.login_button)
        bank.await { login.requireView().requireViewById<View>(R.id.error_message).takeIf { it.isShown } }
        login.type(R.id.password, "NewPassw0rd9")
        login.tap(R.id.login_button)
        bank.await { screens.find(GuardianAssessmentDialogFragment::class.java) }
    }
}
