package common

import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.featureflags.FeatureFlag

/**
 * The app's bridge for native screens: action cards follow the ATOMIC_NOTIFICATIONS flag.
 */
class AppNativeBridge(private val featureFlagChecker: FeatureFlagChecker) : NativeBridge {

    override fun isAtomicEnabled(): Boolean = featureFlagChecker.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS)

    /**
     * The app keeps no state for a native screen that resumes.
     */
    override fun onResume() {
    }
}
