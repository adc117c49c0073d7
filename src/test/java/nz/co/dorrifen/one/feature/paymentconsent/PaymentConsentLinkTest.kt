package nz.co.dorrifen.one.feature.paymentconsent

import android.content.Intent
import android.net.Uri
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P7: the bank's payment-consent link opens the app through its manifest, and the login then shows the consent page (a whole-app start). */
@RunWith(RobolectricTestRunner::class)
class PaymentConsentLinkTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun aConsentLinkOpensTheAppAndItsConsentPageAfterTheLogin() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://assets.bank.example/apps/open-banking/app.html?oba_request=consent-0001"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MasterActivity::class.java.name, bank.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        bank.logIn(link, PaymentConsentFragment::class.java)
    }
}
