package nz.co.dorrifen.one.feature.paymentconsent

import android.content.Intent
import android.net.Uri
import app.bridge.ConsentBridge
import nz.co.dorrifen.one.feature.accounts.AccountListFragment
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bank's payment-consent link opens the app through its manifest, and the login then shows the consent page, whose close returns to the logged-in view (a whole-app start). */
@RunWith(RobolectricTestRunner::class)
class PaymentConsentLinkTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun aConsentLinkOpensTheAppAndItsConsentPageAfterTheLogin() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://assets.bank.example/apps/open-banking/app.html?oba_request=consent-0001"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MasterActivity::class.java.name, bank.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = bank.logIn(link, PaymentConsentFragment::class.java)
        // The approved consent's page hands back, as the consent screen's bridge does; the logged-in view shows again.
        ConsentBridge().close()
        bank.await { activity.supportFragmentManager.find(AccountListFragment::class.java) }
        assertNull(activity.supportFragmentManager.find(PaymentConsentFragment::class.java))
        assertTrue(bank.app.appState.isLoggedIn)
    }
}
