package nz.co.dorrifen.one.ui.login

import android.view.View
import android.widget.TextView
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment
import nz.co.dorrifen.one.ui.widget.PromoBannerWrapperWidget
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login banner and the promo banner on the first login screen after the app's start, from the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
class LoginBannersTest {

    @get:Rule
    val bank = StandInBank()

    @Test
    fun theFirstLoginScreenAfterAStartShowsTheLoginBannerAndTheHomeLoanPromo() {
        val activity = bank.startLoggedOut()
        // Waits until the login fragment is in the manager.
        val screen = bank.await { activity.supportFragmentManager.find(FullLoginFragment::class.java) }
        // The login banner sits in the parent fragment's view; the promo is in the login screen's
        // own view.
        val banner = screen.requireParentFragment().requireView()
        bank.await { banner.requireViewById<View>(R.id.login_banner).takeIf { it.isShown } }
        assertEquals("Planned maintenance", banner.requireViewById<TextView>(R.id.login_banner_title).text.toString())
        val promo = screen.requireView().requireViewById<PromoBannerWrapperWidget>(R.id.banner_wrapper).promoBanner
        // Passes once the promo image has a drawable and is on screen.
        bank.await { promo.drawable?.takeIf { promo.isShown } }
    }
}
