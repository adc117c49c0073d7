package common

import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.model.event.ExitAppEvent
import org.greenrobot.eventbus.EventBus

/**
 * The app's bridge for native screens: action cards follow the ATOMIC_NOTIFICATIONS flag.
 */
class AppNativeBridge(private val featureFlagChecker: FeatureFlagChecker) : NativeBridge {

    override fun isAtomicEnabled(): Boolean = featureFlagChecker.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS)

    /**
     * The accounts' second back press within its window: the host leaves the app.
     */
    override fun onResume() {
        EventBus.getDefault().post(ExitAppEvent)
    }
}
