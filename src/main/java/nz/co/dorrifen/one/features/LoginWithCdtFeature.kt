/*
 * Decides how login proceeds based on the MOBILE_LOGIN_VIA_CDT_V2 flag. isEnabled reads the flag,
 * and both getCredential and canLoginWithCdt branch on it: CDT state from AppState when it is on,
 * the PIN token when it is off.
 */
package nz.co.dorrifen.one.features

import app.features.ViewInstance
import app.features.ViewType
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import banking.navigation.DestinationParameters

class LoginWithCdtFeature(
        private val appState: AppState,
        private val featureFlagInteractor: FeatureFlagChecker
) : AbstractFeature() {

    override fun isEnabled(): Boolean {
        return featureFlagInteractor.isEnabled(FeatureFlag.MOBILE_LOGIN_VIA_CDT_V2)
    }

    override fun createView(destinationParameters: DestinationParameters?): ViewInstance? {
        return null
    }

    override fun getViewType(): ViewType? {
        return loginDestination
    }

    private var loginDestination: ViewType? = null

    fun getCredential(): String {
        // Uses the same flag test as canLoginWithCdt, so the credential returned matches the
        // readiness check.
        return if (isEnabled()) appState.cdtCredential() else appState.pinToken
    }

    /** return true if can login via CDT, false if not ready to login */
    fun canLoginWithCdt(): Boolean {
        // With the flag on, any one of PIN, biometric or CDT token is enough, but CDT must also be
        // enabled.
        return if (isEnabled()) {
            (appState.hasPin() || appState.hasBiometric() || appState.hasCdtToken())
                    && appState.isCdtEnabled()
        } else {
            // With the flag off, having a PIN is not enough; the stored PIN token must also be
            // non-empty.
            appState.hasPin() && appState.pinToken.isNotEmpty()
        }
    }
}
