package nz.co.dorrifen.one.feature.cards

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.feature.cards.internal.CardsViewModel
import nz.co.dorrifen.one.feature.profile.ProfileFragment
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.login.StandInBank
import nz.co.dorrifen.one.ui.login.find
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/** The cards screen that the More tab's Manage cards opens when the bank turns its future digital cards on, for customer 10000001 logged in on the stand-in bank. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class CardsScreenTest {

    @get:Rule
    val bank = StandInBank()

    private val cards get() = bank.server.bank().customer("10000001").cards

    /** The logged-in home's More tab, then Manage cards: the cards screen, once it shows the bank's cards. */
    private fun openCards(): CardsFragment {
        bank.server.bank().features.single { it.name == "futureDigitalCards" }.enable = true
        bank.startSession()
        bank.app.appState.setLoggedIn(true)
        val activity = bank.start(MasterActivity::class.java, Intent(Intent.ACTION_MAIN))
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.43" })
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_more
        bank.click(bank.await { activity.supportFragmentManager.find(ProfileFragment::class.java) }, "Manage cards")
        val screen = bank.await { activity.supportFragmentManager.find(CardsFragment::class.java) }
        shows(screen, cards.map { it.cardNumber })
        return screen
    }

    private fun shows(screen: CardsFragment, numbers: List<String>) =
        bank.await { ViewModelProvider(screen)[CardsViewModel::class.java].state.value.carousalPages.takeIf { pages -> pages.map { it.caption } == numbers } }

    /** The block then the lost-card journey in one start: a later start of the app in this JVM gets no Compose frames, so its screen would not recompose. */
    @Test
    fun aCardIsBlockedAndUnblockedAtTheBankThenReportedLostAndReplaced() {
        val screen = openCards()
        bank.click(screen, "Block")
        bank.click(screen, "Confirm")
        bank.await { cards.takeIf { it.map { card -> card.status } == listOf("Blocked", "Normal") } }
        bank.click(screen, "Close")
        bank.click(screen, "Unblock")
        bank.click(screen, "Confirm")
        bank.await { cards.takeIf { it.map { card -> card.status } == listOf("Normal", "Normal") } }
        bank.click(screen, "Close")

        bank.click(screen, "Lost or stolen")
        bank.click(screen, "It's lost")
        bank.click(screen, "Replace card")
        bank.click(screen, "Yes, continue")
        bank.click(screen, "Got it")
        bank.await { cards.takeIf { it.map { card -> card.status } == listOf("Lost", "Normal", "OnItsWay") } }
        shows(screen, cards.map { it.cardNumber })
    }
}
