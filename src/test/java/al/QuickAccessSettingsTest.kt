package al

import analytics.AnalyticsTracker
import analytics.GlobalAnalyticsState
import android.os.Looper
import app.databinding.common.ActionThrottle
import java.time.Duration
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.core.meltatec.IdGenerator
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecLogger
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ResourceIds
import androidx.appcompat.widget.SwitchCompat
import app.features.ViewInstanceNative
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.await
import nz.co.dorrifen.one.features.QuickAccessSettingsFeature
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount
import nz.co.dorrifen.one.startCustomerSession
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.settings.QuickBalanceSettingsFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tg.MeltaTecWrapper

/** Quick access settings: its cards show their texts, a customer turns quick balance on for an account there; a card tap opens its screen once per throttle window, not never. */
@RunWith(RobolectricTestRunner::class)
class QuickAccessSettingsTest {

    @Test
    fun aCardTapGoesThroughOncePerThrottleWindow() {
        val meltaTec = MeltaTecInteractor(MeltaTecWrapper(), MeltaTecLogger(), IdGenerator(), RuntimeEnvironment.getApplication().getSharedPreferences("test", 0))
        val viewModel = QuickAccessViewModel(AnalyticsTracker(GlobalAnalyticsState()), ActionThrottle(), App.getComponent().featureFlags, GlobalAnalyticsState(), meltaTec)
        var balanceScreens = 0
        var transferScreens = 0
        viewModel.balanceToggle.observeForever { balanceScreens++ }
        viewModel.transfersToggle.observeForever { transferScreens++ }

        // Both taps go through the same ActionThrottle. The transfers tap right after the balance
        // tap is dropped even though it belongs to another card.
        viewModel.onQuickAccountsClick()
        viewModel.onQuickTransfersClick()
        assertEquals(1, balanceScreens)
        assertEquals("a second tap within the window is dropped", 0, transferScreens)

        // Idling for one second advances the main looper's clock past the throttle window, so the
        // next tap is let through. The window therefore lasts no more than a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewModel.onQuickTransfersClick()
        assertEquals(1, transferScreens)
    }

    @Test
    fun aLoggedInCustomerTurnsQuickBalanceOnForAnAccountAndTheBankRegistersIt() {
        val server = startCustomerSession(RuntimeEnvironment.getApplication())
        val appState = App.getComponent().featureFlags
        // Marks the startup steps done and the customer logged in, so MasterActivity starts
        // without the startup screens.
        appState.apply { markPhoneStatePermissionSelected(); setDisclosureAccepted(); markWalkthroughComplete(); setLoggedIn(true) }
        // Features must be registered before findFeature can return the quick access settings
        // feature.
        App.getComponent().featureRegistrar().register()
        val activity = Robolectric.buildActivity(MasterActivity::class.java).setup().get()
        val settings = (App.getComponent().featureManager().findFeature(QuickAccessSettingsFeature::class).createView(null) as ViewInstanceNative).fragment
        activity.addFragmentAnimated(settings, "SETTINGS_QUICK_ACCESS", null)
        // Runs the pending fragment transaction so the settings view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val card = settings.requireView().requireViewById<View>(R.id.quick_balance_card)
        assertEquals(activity.getString(ResourceIds.quickBalanceTitle), card.requireViewById<TextView>(R.id.quick_access_card_title).text.toString())

        card.performClick()
        var accounts: ViewGroup? = null
        // Waits until the quick balance screen, opened by the card tap, has loaded at least one
        // account switch from the session.
        await {
            accounts = (activity.supportFragmentManager.findFragmentByTag("SETTINGS_QUICK_BALANCE") as? QuickBalanceSettingsFragment)
                ?.view?.findViewById(R.id.quick_balance_accounts)
            (accounts?.childCount ?: 0) > 0
        }
        (accounts!!.getChildAt(0) as SwitchCompat).performClick()

        await { appState.isQBRegistered }
        val first = server.bank().customer("10000001").accounts[0].number
        assertEquals(listOf(first), PersistedQuickBalanceAccount.getAll().map { it.accountNumber })
        server.close()
    }
}
