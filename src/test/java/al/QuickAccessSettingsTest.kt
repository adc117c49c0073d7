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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tg.MeltaTecWrapper

/** Quick access settings (Q3): a card tap opens its screen once per throttle window, not never. */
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

        viewModel.onQuickAccountsClick()
        viewModel.onQuickTransfersClick()
        assertEquals(1, balanceScreens)
        assertEquals("a second tap within the window is dropped", 0, transferScreens)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewModel.onQuickTransfersClick()
        assertEquals(1, transferScreens)
    }
}
